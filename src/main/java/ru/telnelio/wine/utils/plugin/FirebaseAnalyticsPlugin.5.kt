package ru.telnelio.wine.utils.plugin

import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import io.appmetrica.analytics.AppMetrica

/**
 * These strings are the event names both backends receive, so changing one renames the event in
 * reports.
 */
const val eventRateClick = "StoreRatePopupClick"
const val eventRateScreenAppear = "StoreRatePopupAppear"
const val eventReferralFriendInviteScreenAppear = "ReferralFriendInviteScreenAppear"
const val eventReferralScreenAppear = "ReferralScreenAppear"
const val eventRegistrationScreenAppear = "RegistrationScreenAppear"
const val eventElbeVanClick = "ElbeVanClick"
const val eventShippingAddressBanClick = "ShippingAddressBanClick"
const val eventShippingAddressNotFound = "ShippingAddressNotFound"
const val eventShippingAddressSetClick = "ShippingAddressSetClick"
const val eventShippingAddressSuccessfulSet = "ShippingAddressSuccessfulSet"
const val eventShippingDateChangeClick = "ShippingDateChangeClick"
const val eventShippingDateSetClick = "ShippingDateSetClick"
const val eventShippingMethodChangeClick = "ShippingMethodChangeClick"
const val eventShippingStreetSearchResultClick = "ShippingStreetSearchResultClick"
const val eventSimilarItemListAppear = "SimilarItemListAppear"
const val eventSimilarItemReplaceClick = "SimilarItemReplaceClick"
const val eventStoryClick = "StoryClick"
const val eventStoryOpen = "StoryOpen"
const val eventSuccessfulLogin = "SuccessfulLogin"


/**
 * Gates only the Firebase branch of each event function. The AppMetrica report that follows each
 * check is sent whatever this holds. Being top-level private state, it is shared by every call in
 * this file.
 */
private var sendFirebaseEvent = false

/**
 * Holds the last registration step that was reported, so eventRegistrationScreenAppear can drop an
 * immediate repeat of it.
 */
private var lastSentStep = ""

/**
 * Every event function here keeps the same order. setDefaultParams() runs first, even when the
 * Firebase branch is skipped. The Firebase event is logged only while sendFirebaseEvent is true.
 * Then a fresh map, filled by setDefaultParams(param), goes to AppMetrica. Both backends get the
 * same event name and keys.
 */
fun eventQRScannerScreenAppear() {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            "QRScannerScreenAppear",
            ParametersBuilder().bundle
        )
    }

    // A new map is built per call, so keys from one event never carry into the next.
    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    AppMetrica.reportEvent(
        "QRScannerScreenAppear",
        param
    )
}

fun eventRateClick() {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventRateClick,
            ParametersBuilder().bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    AppMetrica.reportEvent(
        eventRateClick,
        param
    )
}

fun eventRateScreenAppear() {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventRateScreenAppear,
            ParametersBuilder().bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    AppMetrica.reportEvent(
        eventRateScreenAppear,
        param
    )
}

fun eventReferralFriendInviteScreenAppear() {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventReferralFriendInviteScreenAppear,
            ParametersBuilder().bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    AppMetrica.reportEvent(
        eventReferralFriendInviteScreenAppear,
        param
    )
}

/**
 * The counts arrive as strings and are passed to both backends unchanged.
 */
fun eventReferralScreenAppear(
    friendsInvited: String,
    friendsPurchased: String,
    creditsAccrued: String
) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventReferralScreenAppear,
            ParametersBuilder().apply {
                param("FriendsInvited", friendsInvited)
                param("FriendsPurchased", friendsPurchased)
                param("CreditsAccrued", creditsAccrued)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["FriendsInvited"] = friendsInvited
    param["FriendsPurchased"] = friendsPurchased
    param["CreditsAccrued"] = creditsAccrued

    AppMetrica.reportEvent(
        eventReferralScreenAppear,
        param
    )
}
fun eventRegistrationScreenAppear(regStep: String) {
    // Only back-to-back repeats are dropped: steps A, A, B, A are reported as A, B, A.
    if (lastSentStep == regStep) {
        return
    }
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventRegistrationScreenAppear,
            ParametersBuilder().apply {
                param("RegStep", regStep)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["RegStep"] = regStep
    AppMetrica.reportEvent(
        eventRegistrationScreenAppear,
        param
    )

    // This is recorded only after both reports are issued, so the check above compares against the
    // last step that was actually sent.
    lastSentStep = regStep
}

fun eventReviewScreenAppear(
    bitrixId: String,
    stars: String,
    reviewCount: String
) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            "ReviewScreenAppear",
            ParametersBuilder().apply {
                param("Bitrix_id", bitrixId)
                param("Stars", stars)
                param("ReviewCount", reviewCount)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["Bitrix_id"] = bitrixId
    param["Stars"] = stars
    param["ReviewCount"] = reviewCount
    AppMetrica.reportEvent(
        "ReviewScreenAppear",
        param
    )
}

fun eventReviewScreenReviewSubmit(
    bitrixId: String,
    reviewCount: String,
    setStars: String
) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            "ReviewScreenReviewSubmit",
            ParametersBuilder().apply {
                param("Bitrix_id", bitrixId)
                param("ReviewCount", reviewCount)
                param("SetStars", setStars)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["Bitrix_id"] = bitrixId
    param["ReviewCount"] = reviewCount
    param["SetStars"] = setStars
    AppMetrica.reportEvent(
        "ReviewScreenReviewSubmit",
        param
    )
}

/**
 * screenName is "main" when the caller leaves it out.
 */
fun eventElbeVanClick(elbeVanText: String, elbeVanDeeplink: String, screenName: String = "main") {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventElbeVanClick,
            ParametersBuilder().apply {
                param("ElbeVanText", elbeVanText)
                param("ElbeVanDeeplink", elbeVanDeeplink)
                param("ScreenName", screenName)
                // "Name" repeats the running line text, giving this event the same generic "Name"
                // key as the search and category events.
                param("Name", elbeVanText)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["ElbeVanText"] = elbeVanText
    param["ElbeVanDeeplink"] = elbeVanDeeplink
    param["ScreenName"] = screenName
    param["Name"] = elbeVanText
    AppMetrica.reportEvent(
        eventElbeVanClick,
        param
    )
}

/**
 * This is reported under the event name "MainScreenCategoryClick", and "Name" mirrors category.
 */
fun eventSamplingClick(screenName: String, category: String) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            "MainScreenCategoryClick",
            ParametersBuilder().apply {
                param("ScreenName", screenName)
                param("Category", category)
                param("Name", category)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["ScreenName"] = screenName
    param["Category"] = category
    param["Name"] = category
    AppMetrica.reportEvent(
        "MainScreenCategoryClick",
        param
    )
}

fun eventSearchActivate(screenName: String) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            "SearchActivate",
            ParametersBuilder().apply {
                param("ScreenName", screenName)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["ScreenName"] = screenName
    AppMetrica.reportEvent(
        "SearchActivate",
        param
    )
}

fun eventSearchResultAppear(
    keyword: String?,
    searchSimilarWidgetName: String?,
    itemsCount: Int,
    sortType: String?
) {
    setDefaultParams()
    // The flag is read on every call, so each report carries the remote config value active at
    // that moment. getBoolean yields false when the key has no value.
    val isBaseSortPopular = FirebaseRemoteConfig.getInstance().getBoolean("frc_is_base_sort_popular")
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            "SearchResultAppear",
            ParametersBuilder().apply {
                // A null keyword leaves out both "Keyword" and "Name" rather than sending an empty
                // value.
                if (keyword != null) {
                    param("Keyword", keyword)
                    param("Name", keyword)
                }
                // Null and empty widget names both become "", so this key is always present in
                // both reports.
                if (searchSimilarWidgetName != null && searchSimilarWidgetName.isNotEmpty()) {
                    param("SearchSimilarWidgetName", searchSimilarWidgetName)
                } else {
                    param("SearchSimilarWidgetName", "")
                }
                // Sent as text: 42 items becomes "42", and the flag below becomes "true" or
                // "false".
                param("ItemsCount", itemsCount.toString())
                // The key carries the remote config flag alongside the search result, so results
                // can be split by that flag's value.
                param("ab_frc_is_base_sort_popular", isBaseSortPopular.toString())
                if (sortType != null) {
                    param("SortType", sortType)
                }
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    if (keyword != null) {
        param["Keyword"] = keyword
        param["Name"] = keyword
    }
    if (searchSimilarWidgetName != null && searchSimilarWidgetName.isNotEmpty()) {
        param["SearchSimilarWidgetName"] = searchSimilarWidgetName
    } else {
        param["SearchSimilarWidgetName"] = ""
    }
    param["ItemsCount"] = itemsCount.toString()
    param["ab_frc_is_base_sort_popular"] = isBaseSortPopular.toString()
    if (sortType != null) {
        param["SortType"] = sortType
    }
    AppMetrica.reportEvent(
        "SearchResultAppear",
        param
    )
}

fun eventShippingAddressBanClick(address: String) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventShippingAddressBanClick,
            ParametersBuilder().apply {
                param("Address", address)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["Address"] = address
    AppMetrica.reportEvent(
        eventShippingAddressBanClick,
        param
    )
}

fun eventShippingAddressNotFound(address: String) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventShippingAddressNotFound,
            ParametersBuilder().apply {
                param("Address", address)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["Address"] = address
    AppMetrica.reportEvent(
        eventShippingAddressNotFound,
        param
    )
}

fun eventShippingAddressSetClick() {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventShippingAddressSetClick,
            ParametersBuilder().apply {
                // ScreenName is fixed to "CheckOut" because no screen is passed in.
                param("ScreenName", "CheckOut")
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["ScreenName"] = "CheckOut"
    AppMetrica.reportEvent(
        eventShippingAddressSetClick,
        param
    )
}

fun eventShippingAddressSuccessfulSet() {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventShippingAddressSuccessfulSet,
            ParametersBuilder().apply {
                param("ScreenName", "CheckOut")
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["ScreenName"] = "CheckOut"
    AppMetrica.reportEvent(
        eventShippingAddressSuccessfulSet,
        param
    )
}

fun eventShippingDateChangeClick() {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventShippingDateChangeClick,
            ParametersBuilder().bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    AppMetrica.reportEvent(
        eventShippingDateChangeClick,
        param
    )
}

fun eventShippingDateSetClick(shippingDate: String, shippingCost: Int, isFreeCostAvailable: Boolean, intervalCode: String, intervalName: String) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventShippingDateSetClick,
            ParametersBuilder().apply {
                param("ShippingDate", shippingDate)
                // Firebase gets text here: a cost of 350 with free shipping available is sent as
                // "350" and "true".
                param("ShippingCost", shippingCost.toString())
                param("IsFreeCostAvailable", isFreeCostAvailable.toString())
                param("IntervalCode", intervalCode)
                param("IntervalName", intervalName)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["ShippingDate"] = shippingDate
    // AppMetrica gets the raw Int and Boolean instead, so the same event carries 350 and true as
    // typed values.
    param["ShippingCost"] = shippingCost
    param["IsFreeCostAvailable"] = isFreeCostAvailable
    param["IntervalCode"] = intervalCode
    param["IntervalName"] = intervalName
    AppMetrica.reportEvent(
        eventShippingDateSetClick,
        param
    )
}

fun eventShippingMethodChangeClick(shippingMethod: String) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventShippingMethodChangeClick,
            ParametersBuilder().apply {
                param("ShippingMethod", shippingMethod)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["ShippingMethod"] = shippingMethod
    AppMetrica.reportEvent(
        eventShippingMethodChangeClick,
        param
    )
}

fun eventShippingStreetSearchResultClick() {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventShippingStreetSearchResultClick,
            ParametersBuilder().apply {
                param("ScreenName", "CheckOut")
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["ScreenName"] = "CheckOut"
    AppMetrica.reportEvent(
        eventShippingStreetSearchResultClick,
        param
    )
}

/**
 * Price and discount are taken as already-formatted strings and pass through unchanged.
 */
fun eventSimilarItemListAppear(bitrixId: String, itemId: String, productName: String, productPrice: String, productDiscount: String) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventSimilarItemListAppear,
            ParametersBuilder().apply {
                param("Bitrix_id", bitrixId)
                param("ItemId", itemId)
                param("ProductName", productName)
                param("ProductPrice", productPrice)
                param("ProductDiscount", productDiscount)
                // FromScreen is fixed to "Cart". eventSimilarItemReplaceClick sends no FromScreen
                // key.
                param("FromScreen", "Cart")
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["Bitrix_id"] = bitrixId
    param["ItemId"] = itemId
    param["ProductName"] = productName
    param["ProductPrice"] = productPrice
    param["ProductDiscount"] = productDiscount
    param["FromScreen"] = "Cart"
    AppMetrica.reportEvent(
        eventSimilarItemListAppear,
        param
    )
}

fun eventSimilarItemReplaceClick(bitrixId: String, itemId: String, productName: String, productPrice: String, productDiscount: String) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventSimilarItemReplaceClick,
            ParametersBuilder().apply {
                param("Bitrix_id", bitrixId)
                param("ItemId", itemId)
                param("ProductName", productName)
                param("ProductPrice", productPrice)
                param("ProductDiscount", productDiscount)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["Bitrix_id"] = bitrixId
    param["ItemId"] = itemId
    param["ProductName"] = productName
    param["ProductPrice"] = productPrice
    param["ProductDiscount"] = productDiscount
    AppMetrica.reportEvent(
        eventSimilarItemReplaceClick,
        param
    )

}

fun eventStoryClick(storyId: String?, name: String?, storyDeeplink: String?) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventStoryClick,
            ParametersBuilder().apply {
                // Null arguments are left out of the Firebase bundle entirely.
                if (storyId != null) {
                    param("StoryId", storyId)
                }
                if (name != null) {
                    param("Name", name)
                }
                if (storyDeeplink != null) {
                    param("StoryDeeplink", storyDeeplink)
                }
                // is_widget is set on every call. Firebase receives the string "true", while
                // AppMetrica below receives the Boolean true.
                param("is_widget", "true")
                if (storyId != null) {
                    param("Name", storyId)
                }
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    // Unlike the Firebase branch, null arguments are stored in the map as null values rather than
    // omitted.
    param["StoryId"] = storyId
    param["Name"] = name
    param["StoryDeeplink"] = storyDeeplink
    param["is_widget"] = true
    param["Name"] = storyId
    AppMetrica.reportEvent(
        eventStoryClick,
        param
    )
}

fun eventStoryOpen(storyId: String?, name: String?) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventStoryOpen,
            ParametersBuilder().apply {
                // Null arguments are left out of the Firebase bundle entirely.
                if (storyId != null) {
                    param("StoryId", storyId)
                }
                if (name != null) {
                    param("Name", name)
                }
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    // Unlike the Firebase branch, null arguments are stored in the map as null values rather than
    // omitted.
    param["StoryId"] = storyId
    param["Name"] = name
    AppMetrica.reportEvent(
        eventStoryOpen,
        param
    )
}

fun eventSuccessfulLogin(loginMethod: String, loginContacts: String) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventSuccessfulLogin,
            ParametersBuilder().apply {
                param("LoginMethod", loginMethod)
                param("LoginContacts", loginContacts)
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["LoginMethod"] = loginMethod
    param["LoginContacts"] = loginContacts
    AppMetrica.reportEvent(
        eventSuccessfulLogin,
        param
    )
}
