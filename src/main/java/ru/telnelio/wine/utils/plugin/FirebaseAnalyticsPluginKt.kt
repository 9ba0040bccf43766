package ru.telnelio.wine.utils.plugin

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.appmetrica.analytics.AppMetrica
import java.util.HashMap
import ru.telnelio.wine.SimpleApplication
import ru.telnelio.wine.service.repository.entities.api.user.discount.UserDiscountApi

// Top-level helpers that log screen and shopping events to Firebase Analytics and AppMetrica:
// login, loyalty card, main screen, cart, search and onboarding events.
private const val eventOnboardingStoryClick = "OnboardingStoryClick"
/**
 * These strings are the event names sent to both Firebase and AppMetrica. Renaming one starts a
 * new event in both dashboards.
 */
const val eventNamePromoBannerClick = "PromoBannerClick"
const val eventOnboardingStoryOpen = "OnboardingStoryOpen"
const val eventLoginScreenAppear = "LoginScreenAppear"
const val eventNameSearchSuggestClick = "SearchSuggestClick"
const val eventNameCategoryProductListScreenAppear = "CategoryProductListScreenAppear"
const val eventNameLikeClick = "LikeClick"
const val eventNameSortSet = "SortSet"
private const val eventLoyaltyCardQRClick = "LoyaltyCardQRClick"
const val eventNameAddToCartClick = "AddToCartClick"
const val eventNameDeleteFromCartClick = "DeleteFromCartClick"
const val eventNameSearchSimilarWidgetClick = "SearchSimilarWidgetClick"

/**
 * Firebase logging in every helper below runs only while this flag is true. AppMetrica reporting
 * never depends on it.
 */
private var sendFirebaseEvent = false

/** AddToCartClick */
fun eventNameAddToCartClick(
    bitrixId: String,
    productDiscount: Int,
    available: String?,
    productPrice: String?,
    productName: String?,
    reviewCount: String?,
    manufacturer: String?,
    increasedCashbackPercent: Int,
    staticUnificator: String?,
    unificator: String?,
    sectionId: String?,
    itemId: String?,
    reserved: String?,
    isReviewedByExpert: Boolean?,
    isHaveAnalogs: Boolean,
    extendedRating: Map<String, String>,
    isCustomerChoice: Boolean,
    isFineRear: Boolean,
    isGiftForPromo: Boolean,
    specPrice: Boolean,
    categoryName1: String,
    stars: String?,
    screenName: String
) {
    // Every helper calls this before the sendFirebaseEvent check, so whatever it sets is in place
    // before either SDK is called.
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNameAddToCartClick) {
            param("Bitrix_id", bitrixId)
            // Firebase params take String, Long, Double or Bundle, so the Int is widened to Long.
            param("ProductDiscount", productDiscount.toLong())
            available?.let { param("Available", it) }
            reserved?.let { param("Reserved", it) }
            // A non-null productPrice must hold a whole number, or toLong throws
            // NumberFormatException. For example, "12.5" throws. Null is sent as 0.
            param("ProductPrice", productPrice?.toLong() ?: 0L)
            productName?.let { param("ProductName", it) }
            stars?.let { param("Stars", it) }

            reviewCount?.let { param("ReviewCount", it) }
            staticUnificator?.let { param("static_unificator", it) }
            unificator?.let { param("unificator", it) }

            sectionId?.let { param("Category_id", it) }

            // The key is always present. A zero or negative percent is sent as an empty string
            // instead of being omitted.
            if (increasedCashbackPercent > 0) {
                param("IncreasedCashbackPercent", increasedCashbackPercent.toString())
            } else {
                param("IncreasedCashbackPercent", "")
            }
            itemId?.let { param("ItemId", it) }
            // Null is sent as an empty string, so the key is present even when the expert flag is
            // unknown.
            if (isReviewedByExpert != null) {
                param("is_review_expert", isReviewedByExpert.toString())
            } else {
                param("is_review_expert", "")
            }
            // Firebase gets the ratings as a nested Bundle of strings. AppMetrica gets the Map
            // itself.
            param(
                "ExtendedRating",
                Bundle().apply {
                    extendedRating.forEach { entry -> putString(entry.key, entry.value) }
                }
            )
            param("is_customer_choice", isCustomerChoice.toString())
            param("fine_rare", isFineRear.toString())
            param("is_gift_for_promo", isGiftForPromo.toString())
            param("spec_price", specPrice.toString())
            param("CategoryName1", categoryName1)
            param("ScreenName", screenName)
        }
    }

    AppMetrica.reportEvent(
        eventNameAddToCartClick,
        HashMap<String, Any?>().apply {
            // Defaults go in first, so any event key with the same name overwrites them.
            setDefaultParams(this)
            put("Bitrix_id", bitrixId)
            put("ProductDiscount", productDiscount)
            put("Available", available)
            put("Reserved", reserved)
            put("ProductPrice", productPrice)
            put("ProductName", productName)
            put("Stars", stars)

            put("ReviewCount", reviewCount)
            put("static_unificator", staticUnificator)
            put("unificator", unificator)

            put("Category_id", sectionId)

            if (increasedCashbackPercent > 0) {
                put("IncreasedCashbackPercent", increasedCashbackPercent.toString())
            } else {
                put("IncreasedCashbackPercent", "")
            }

            put("ItemId", itemId)
            put("is_review_expert", isReviewedByExpert?.toString() ?: "")

            // This key is sent only to AppMetrica.
            put("is_analog_available", isHaveAnalogs)

            put("ExtendedRating", extendedRating)
            put("is_customer_choice", isCustomerChoice)
            put("fine_rare", isFineRear)
            put("is_gift_for_promo", isGiftForPromo)
            put("spec_price", specPrice)
            put("CategoryName1", categoryName1)
            put("ScreenName", screenName)
        }
    )

}

/** CategoryProductListScreenAppear */
fun eventNameCategoryProductListScreenAppear(
    categoryId: Int,
    sortType: String?,
    name: String?
) {
    setDefaultParams()

    val frcData = FirebaseRemoteConfig.getInstance()
    // If the key is absent from Remote Config, this returns false. The value is sent to both SDKs
    // as "true" or "false".
    val sortByAlcohol = frcData.getBoolean("frc_is_base_sort_popular")

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNameCategoryProductListScreenAppear) {
            sortType?.let { param("SortType", it) }
            param("ab_frc_is_base_sort_popular", sortByAlcohol.toString())
            param("Category_id", categoryId.toString())
            name?.let { param("Name", it) }
        }
    }

    AppMetrica.reportEvent(
        eventNameCategoryProductListScreenAppear,
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            put("ab_frc_is_base_sort_popular", sortByAlcohol.toString())
            sortType?.let { put("SortType", it) }
            put("Category_id", categoryId.toString())
            name?.let { put("Name", it) }
        }
    )

}

/** DeleteFromCartClick */
fun eventNameDeleteFromCartClick(
    bitrixId: String,
    productDiscount: String,
    available: String,
    productPrice: String,
    productName: String,
    stars: String,
    reviewCount: String,
    manufacturer: String?,
    year: String,
    volume: String,
    screenName: String,
    itemId: String?,
    staticUnificator: String?
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNameDeleteFromCartClick) {
            param("Bitrix_id", bitrixId)
            param("ProductDiscount", productDiscount)
            param("Available", available)
            param("ProductPrice", productPrice)
            param("ProductName", productName)
            param("Stars", stars)
            param("ReviewCount", reviewCount)
            // Firebase gets Manufacturer only when it is non-empty. AppMetrica always gets the
            // key, even when the value is null or empty.
            if (!manufacturer.isNullOrEmpty()) {
                param("Manufacturer", manufacturer)
            }
            param("Year", year)
            param("Volume", volume)
            param("ScreenName", screenName)
            itemId?.let {
                param("ItemId", it)
            }
            staticUnificator?.let {
                param("static_unificator", it)
            }
        }
    }

    AppMetrica.reportEvent(
        eventNameDeleteFromCartClick,
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            put("Bitrix_id", bitrixId)
            put("ProductDiscount", productDiscount)
            put("Available", available)
            put("ProductPrice", productPrice)
            put("ProductName", productName)
            put("Stars", stars)
            put("ReviewCount", reviewCount)
            put("Manufacturer", manufacturer)
            put("Year", year)
            put("Volume", volume)
            put("ScreenName", screenName)
            put("ItemId", itemId)
            put("static_unificator", staticUnificator)
        }
    )

}

/** LikeClick */
fun eventNameLikeClick(
    bitrixId: String,
    productDiscount: String,
    available: String,
    productPrice: String,
    productName: String,
    stars: String,
    reviewCount: String,
    manufacturer: String?,
    year: String,
    volume: String,
    labelName: String?,
    isGalvaVel: Boolean?
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNameLikeClick) {
            param("Bitrix_id", bitrixId)
            param("ProductDiscount", productDiscount)
            param("Available", available)
            param("ProductPrice", productPrice)
            param("ProductName", productName)
            param("Stars", stars)
            param("ReviewCount", reviewCount)
            if (!manufacturer.isNullOrEmpty()) {
                param("Manufacturer", manufacturer)
            }
            param("Year", year)
            param("Volume", volume)
            labelName?.let { param("LabelName", it) }
            isGalvaVel?.let { param("is_review_expert", it.toString()) }
        }
    }

    AppMetrica.reportEvent(
        eventNameLikeClick,
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            put("Bitrix_id", bitrixId)
            put("ProductDiscount", productDiscount)
            put("Available", available)
            put("ProductPrice", productPrice)
            put("ProductName", productName)
            put("Stars", stars)
            put("ReviewCount", reviewCount)
            put("Manufacturer", manufacturer)
            put("Year", year)
            put("Volume", volume)
            labelName?.let { put("LabelName", it) }
            isGalvaVel?.let { put("is_review_expert", it.toString()) }
        }
    )

}

/** PromoBannerClick */
fun eventNamePromoBannerClick(
    bannerName: String,
    bannerOffset: String,
    screenName: String,
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNamePromoBannerClick) {
            param("ScreenName", screenName)
            param("BannerName", bannerName)
            param("BannerOffset", bannerOffset)
            // BannerType is always "sale", whatever banner was clicked.
            param("BannerType", "sale")
            // Name duplicates BannerName.
            param("Name", bannerName)
        }
    }

    AppMetrica.reportEvent(
        eventNamePromoBannerClick,
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            put("ScreenName", screenName)
            put("BannerName", bannerName)
            put("BannerOffset", bannerOffset)
            put("BannerType", "sale")
            put("Name", bannerName)
        }
    )

}

/** SearchSimilarWidgetClick */
fun eventNameSearchSimilarWidgetClick(
    keyword: String,
    name: String?,
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNameSearchSimilarWidgetClick) {
            param("Keyword", keyword)
            // Null and empty names are both sent as an empty string, so Name is always present.
            if (!name.isNullOrEmpty()) {
                param("Name", name)
            } else {
                param("Name", "")
            }
            param("is_widget", "true")
        }
    }

    AppMetrica.reportEvent(
        eventNameSearchSimilarWidgetClick,
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            put("Keyword", keyword)
            if (!name.isNullOrEmpty()) {
                put("Name", name)
            } else {
                put("Name", "")
            }

            put("is_widget", "true")
        }
    )

}

/** LoyaltyCardQRClick */
fun eventLoyaltyCardQRClick(
    screenName: String,
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventLoyaltyCardQRClick) {
            param("ScreenName", screenName)
        }
    }

    AppMetrica.reportEvent(
        eventLoyaltyCardQRClick,
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            put("ScreenName", screenName)
        }
    )

}

/** SearchSuggestClick */
fun eventNameSearchSuggestClick(
    keyword: String?,
    correction: String?,
    bitrixId: String?,
    suggestName: String?,
    productPrice: String?,
    suggestType: String?,
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNameSearchSuggestClick) {

            // The keyword fills both Keyword and Name. When keyword is null, Firebase gets neither
            // key.
            keyword?.let {
                param("Keyword", it)
                param("Name", it)
            }
            correction?.let {
                param("Correction", it)
            }
            bitrixId?.let {
                param("Bitrix_id", it)
            }
            suggestName?.let {
                param("SuggestName", it)
            }
            productPrice?.let {
                param("ProductPrice", it)
            }
            suggestType?.let {
                param("SuggestType", it)
            }
        }
    }

    AppMetrica.reportEvent(
        eventNameSearchSuggestClick,
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            // AppMetrica always receives all seven keys here, with null where an argument is null.
            put("Keyword", keyword)

            put("Correction", correction)
            put("Bitrix_id", bitrixId)
            put("SuggestName", suggestName)
            put("ProductPrice", productPrice)
            put("SuggestType", suggestType)
            put("Name", keyword)

        }
    )

}

/** SortSet */
fun eventNameSortSet(
    sortType: String?,
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNameSortSet) {
            sortType?.let { param("SortSet", it) }
        }
    }

    AppMetrica.reportEvent(
        eventNameSortSet,
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            sortType?.let { put("SortSet", it) }
        }
    )

}

/** OnboardingStoryClick */
fun eventOnboardingStoryClick(
    storyId: String?,
    name: String?,
    storyDeeplink: String?,
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventOnboardingStoryClick) {
            // Name is first set to storyId. If name is non-null, the next line overwrites it, so
            // Firebase ends up with name, falling back to storyId.
            storyId?.let {
                param("StoryId", it)
                param("Name", it)
            }
            name?.let { param("Name", it) }
            storyDeeplink?.let { param("StoryDeeplink", it) }
            param("is_widget", "true")
        }
    }

    AppMetrica.reportEvent(
        eventOnboardingStoryClick,
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            put("StoryId", storyId)
            // The put of storyId below replaces this value, so AppMetrica's Name is always
            // storyId, even when storyId is null.
            put("Name", name)
            put("StoryDeeplink", storyDeeplink)
            // This is a Boolean here but the string "true" in the Firebase block.
            put("is_widget", true)
            put("Name", storyId)
        }
    )

}

/** OnboardingStoryOpen */
fun eventOnboardingStoryOpen(
    storyId: String?,
    name: String?,
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventOnboardingStoryOpen) {
            storyId?.let { param("StoryId", it) }
            name?.let { param("Name", it) }
        }
    }

    AppMetrica.reportEvent(
        eventOnboardingStoryOpen,
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            put("StoryId", storyId)
            put("Name", name)
        }
    )

}

/** LoginScreenAppear */
fun eventLoginScreenAppear(
    loginMethod: String,
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventLoginScreenAppear) {
            param("LoginMethod", loginMethod)
        }
    }

    AppMetrica.reportEvent(
        eventLoginScreenAppear,
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            put("LoginMethod", loginMethod)
        }
    )

}

/** LoyaltyCardScreenAppear */
fun eventLoyaltyCardScreenAppear(
    userDiscountApi: UserDiscountApi,
    fromScreen: String,
) {
    setDefaultParams()

    SimpleApplication.config.setUserProperty("loyalty_status", userDiscountApi.status)
    // also report to Yandex Metrica
    reportYandexMetricaProperty("loyalty_status", userDiscountApi.status)

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("LoyaltyCardScreenAppear") {
            param("LoyaltyStatus", userDiscountApi.status)
            param("CreditsAmount", userDiscountApi.points)
            param("LoyaltyDiscountPercent", userDiscountApi.discount)
            userDiscountApi.sum?.let {
                // RevenueBeforeNextStatus is sent only when both sum and sumMax are above zero.
                // The elvis check proves sumMax is non-null, so the `!!` below cannot throw. For
                // example, sumMax 30000 and sum 12500 give "17500.0". The value is negative when
                // sum exceeds sumMax.
                if (it > 0f && (userDiscountApi.sumMax ?: 0f) > 0f) {
                    param("RevenueBeforeNextStatus", (userDiscountApi.sumMax!! - it).toString())
                }
            }
            param("FromScreen", fromScreen)
        }
    }

    AppMetrica.reportEvent(
        "LoyaltyCardScreenAppear",
        HashMap<String, Any?>().apply {
            setDefaultParams(this)

            put("LoyaltyStatus", userDiscountApi.status)
            put("CreditsAmount", userDiscountApi.points)
            put("LoyaltyDiscountPercent", userDiscountApi.discount)
            userDiscountApi.sum?.let {
                // The same guard and arithmetic as the Firebase block, so both SDKs agree on when
                // the key appears.
                if (it > 0f && (userDiscountApi.sumMax ?: 0f) > 0f) {
                    put("RevenueBeforeNextStatus", (userDiscountApi.sumMax!! - it).toString())
                }
            }
            put("FromScreen", fromScreen)
        }
    )

}

/** MainScreenAppear */
fun eventMainScreenAppear() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        // This event carries no params of its own. In AppMetrica it holds only what
        // setDefaultParams adds.
        Firebase.analytics.logEvent("MainScreenAppear") {

        }
    }

    AppMetrica.reportEvent(
        "MainScreenAppear",
        HashMap<String, Any?>().apply {
            setDefaultParams(this)

        }
    )

}

/** MainScreenArticlesClick */
fun eventMainScreenArticlesClick(
    articleName: String,
    articleOffset: String,
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("MainScreenArticlesClick") {
            param("ArticleName", articleName)
            param("ArticleOffset", articleOffset)
            // Name duplicates ArticleName.
            param("Name", articleName)
        }
    }

    AppMetrica.reportEvent(
        "MainScreenArticlesClick",
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            put("ArticleName", articleName)
            put("ArticleOffset", articleOffset)
            put("Name", articleName)
        }
    )

}
