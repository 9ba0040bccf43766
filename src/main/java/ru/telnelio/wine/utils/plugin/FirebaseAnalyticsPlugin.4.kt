package ru.telnelio.wine.utils.plugin

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import io.appmetrica.analytics.AppMetrica

// Functions that log analytics events to Firebase and AppMetrica, with their parameters.

// alphabetical sorted events

// events for logEvent
private const val eventOrderCancelClick = "OrderCancelClick"
private const val eventOrderCancelError = "OrderCancelError"
private const val eventOrderCancelSuccessful = "OrderCancelSuccessful"
const val eventOrderError = "OrderError"
private const val eventOrderScreenAppear = "OrderScreenAppear"
private const val eventOrdersHistoryScreenAppear = "OrdersHistoryScreenAppear"
const val eventPersonalBannerClick = "PersonalBannerClick"
const val eventPersonalBannerDeeplinkClick = "PersonalBannerDeeplinkClick"
const val eventProductImageScroll = "ProductImageScroll"
const val eventProductScreenPromoBannerClick = "ProductScreenPromoBannerClick"
const val eventProductScreenPromoDetailsShow = "ProductScreenPromoDetailsShow"
const val eventProductShieldClick = "ProductShieldClick"
private const val eventPromocodeCopy = "PromocodeCopy"
const val eventPromocodeSubmitError = "PromocodeSubmitError"
const val eventPromocodeSubmitSuccess = "PromocodeSubmitSuccess"
const val eventPushListScreenAppear = "PushListScreenAppear"
const val eventPushOpen = "PushOpen"

/**
 * Gates only the Firebase call in every function below; AppMetrica receives each event whatever
 * this flag holds. The flag is read at call time, so changing it affects only events logged
 * afterwards.
 */
private var sendFirebaseEvent: Boolean = false

fun eventOrderCancelClick(orderId: String?) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventOrderCancelClick) {
            orderId?.let { param("OrderId", it) }
        }
    // The defaults are written into the map before the event's own keys, so an event key with the
    // same name as a default overwrites it, because a later HashMap put replaces the earlier
    // value.
    AppMetrica.reportEvent(eventOrderCancelClick, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        orderId?.let { put("OrderId", it) }
    })
}

fun eventOrderCancelError(orderId: String?) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventOrderCancelError) {
            orderId?.let { param("OrderId", it) }
        }
    AppMetrica.reportEvent(eventOrderCancelError, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        orderId?.let { put("OrderId", it) }
    })
}

fun eventOrderCancelSuccessful(orderId: String?) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventOrderCancelSuccessful) {
            orderId?.let { param("OrderId", it) }
        }
    AppMetrica.reportEvent(eventOrderCancelSuccessful, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        orderId?.let { put("OrderId", it) }
    })
}

fun eventOrderError(errorMessage: String) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventOrderError) {
            param("ErrorMessage", errorMessage)
        }
    AppMetrica.reportEvent(eventOrderError, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("ErrorMessage", errorMessage)
    })
}

fun eventOrderScreenAppear(orderId: String?) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventOrderScreenAppear) {
            orderId?.let { param("OrderId", it) }
        }
    AppMetrica.reportEvent(eventOrderScreenAppear, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        orderId?.let { put("OrderId", it) }
    })
}

/**
 * This screen event carries no parameters of its own: the Firebase block is empty and the
 * AppMetrica map holds only the defaults.
 */
fun eventOrdersHistoryScreenAppear() {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventOrdersHistoryScreenAppear) {}
    AppMetrica.reportEvent(eventOrdersHistoryScreenAppear, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
    })
}

fun eventPersonalBannerClick(segmentId: String, bannerName: String) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventPersonalBannerClick) {
            param("Name", bannerName)
            param("segment_id", segmentId)
            // is_widget is the fixed string "true", not a Boolean, and both backends get the same
            // text.
            param("is_widget", "true")
        }
    AppMetrica.reportEvent(eventPersonalBannerClick, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("Name", bannerName)
        put("segment_id", segmentId)
        put("is_widget", "true")
    })
}

fun eventPersonalBannerDeeplinkClick(name: String, segmentId: String) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventPersonalBannerDeeplinkClick) {
            param("Name", name)
            param("segment_id", segmentId)
            param("is_widget", "true")
        }
    AppMetrica.reportEvent(eventPersonalBannerDeeplinkClick, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("Name", name)
        put("segment_id", segmentId)
        put("is_widget", "true")
    })
}

fun eventPopularCategoriesClick(category: String) {
    setDefaultParams()
    if (sendFirebaseEvent)
        // The category is sent twice, under Category and under Name, and ScreenName is always
        // "main".
        Firebase.analytics.logEvent("PopularCategoriesClick") {
            param("Category", category)
            param("ScreenName", "main")
            param("Name", category)
        }
    AppMetrica.reportEvent("PopularCategoriesClick", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("Category", category)
        put("ScreenName", "main")
        put("Name", category)
    })
}

/**
 * isWidget is turned into text ("true" or "false") for both backends, so it matches the fixed
 * "true" sent by other events.
 */
fun eventProductCardFoodClick(name: String, isWidget: Boolean) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent("ProductCardFoodClick") {
            param("Name", name)
            param("is_widget", isWidget.toString())
        }
    AppMetrica.reportEvent("ProductCardFoodClick", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("Name", name)
        put("is_widget", isWidget.toString())
    })
}

fun eventProductImageScroll(screenName: String, position: Int, totalImages: Int) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventProductImageScroll) {
            param("ScreenName", screenName)
            // The position is zero-based but is reported one-based, so the first image (position
            // 0) is sent as "1". Firebase gets the number as a string, AppMetrica as an Int.
            param("position", (position + 1).toString())
            param("total_images", totalImages.toString())
        }
    AppMetrica.reportEvent(eventProductImageScroll, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("ScreenName", screenName)
        put("position", position + 1)
        put("total_images", totalImages)
    })
}


/**
 * Many parameters reach the two backends in different forms. Firebase gets strings, skips empty or
 * null optional values, and gets a nested Bundle. AppMetrica gets raw Booleans, nulls and a Map
 * for the same keys.
 */
fun eventProductScreenAppear(
    bitrixId: String,
    productDiscount: Int,
    available: String,
    productPrice: Int,
    productName: String,
    stars: String,
    reviewCount: String,
    manufacturer: String?,
    increasedCashbackPercent: Int,
    isGift: Boolean,
    staticUnificator: String?,
    unificator: String?,
    sectionId: String,
    itemId: String?,
    reserved: String,
    isGalvaVel: Boolean?,
    isHaveAnalogs: Boolean,
    extendedRating: Map<String, String>,
    isCustomerChoice: Boolean,
    isFineRear: Boolean,
    isGiftForPromo: Boolean,
    specPrice: Boolean,
    categoryName1: String,
    floatingDiscount: Boolean?,
    isRecoblockBelowInProductCard: Boolean
) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent("ProductScreenAppear") {
            param("Bitrix_id", bitrixId)
            param("ProductDiscount", productDiscount.toString())
            param("Available", available)
            param("Reserved", reserved)
            param("ProductPrice", productPrice.toString())
            param("ProductName", productName)
            param("Stars", stars)
            param("ReviewCount", reviewCount)
            param("isGift", isGift.toString())
            // Firebase leaves out a null or empty unificator. The AppMetrica map below always
            // holds the key, with null when it is missing.
            if (!staticUnificator.isNullOrEmpty()) param("static_unificator", staticUnificator)
            if (!unificator.isNullOrEmpty()) param("unificator", unificator)
            param("Category_id", sectionId)
            // Only a positive percent is sent as a number. Zero or a negative value becomes an
            // empty string, so 0 gives "" and 7 gives "7".
            param("IncreasedCashbackPercent", if (increasedCashbackPercent > 0) increasedCashbackPercent.toString() else "")
            itemId?.let { param("ItemId", it) }
            isGalvaVel?.let { param("is_review_expert", it.toString()) }
            param("is_analog_available", isHaveAnalogs.toString())
            // The rating map becomes a nested Bundle with one string entry per map entry. An empty
            // map gives an empty Bundle, not a missing parameter.
            param("ExtendedRating", Bundle().apply {
                extendedRating.forEach { (key, value) -> putString(key, value) }
            })
            param("is_customer_choice", isCustomerChoice.toString())
            param("fine_rare", isFineRear.toString())
            param("is_gift_for_promo", isGiftForPromo.toString())
            param("spec_price", specPrice.toString())
            param("CategoryName1", categoryName1)
            // A null floatingDiscount is sent as an empty string, not left out. The same rule
            // holds for AppMetrica below.
            param("floating_discount", floatingDiscount?.toString() ?: "")
            param("frc_is_recoblock_below_in_product_card", isRecoblockBelowInProductCard.toString())
        }
    AppMetrica.reportEvent("ProductScreenAppear", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("Bitrix_id", bitrixId)
        // Price and discount go to AppMetrica as strings, the same as to Firebase. The Boolean
        // flags further down go as Booleans instead.
        put("ProductDiscount", productDiscount.toString())
        put("Available", available)
        put("Reserved", reserved)
        put("ProductPrice", productPrice.toString())
        put("ProductName", productName)
        put("Stars", stars)
        put("ReviewCount", reviewCount)
        put("isGift", isGift.toString())
        put("static_unificator", staticUnificator)
        put("unificator", unificator)
        put("Category_id", sectionId)
        put("IncreasedCashbackPercent", if (increasedCashbackPercent > 0) increasedCashbackPercent.toString() else "")
        // ItemId is always put, with null when absent. is_review_expert, on the next line, is
        // added only when known.
        put("ItemId", itemId)
        isGalvaVel?.let { put("is_review_expert", it.toString()) }
        // AppMetrica gets these flags as Booleans, while Firebase gets the same keys as
        // "true"/"false" text.
        put("is_analog_available", isHaveAnalogs)
        put("ExtendedRating", extendedRating)
        put("is_customer_choice", isCustomerChoice)
        put("fine_rare", isFineRear)
        put("is_gift_for_promo", isGiftForPromo)
        put("spec_price", specPrice)
        put("CategoryName1", categoryName1)
        put("floating_discount", floatingDiscount ?: "")
        put("frc_is_recoblock_below_in_product_card", isRecoblockBelowInProductCard)
    })
}

fun eventProductScreenPromoBannerClick(name: String) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventProductScreenPromoBannerClick) {
            param("ScreenName", "product screen")
            param("Name", name)
        }
    AppMetrica.reportEvent(eventProductScreenPromoBannerClick, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("ScreenName", "product screen")
        put("Name", name)
    })
}
/**
 * Takes no arguments: the name "growing_discount" and the screen name are fixed.
 */
fun eventProductScreenPromoDetailsShow() {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventProductScreenPromoDetailsShow) {
            param("ScreenName", "product screen")
            param("Name", "growing_discount")
        }
    AppMetrica.reportEvent(eventProductScreenPromoDetailsShow, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("ScreenName", "product screen")
        put("Name", "growing_discount")
    })
}


fun eventProductShieldClick(name: String) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventProductShieldClick) {
            param("ScreenName", "product screen")
            param("Name", name)
        }
    AppMetrica.reportEvent(eventProductShieldClick, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("ScreenName", "product screen")
        put("Name", name)
    })
}

fun eventProfileScreenAppear() {
    setDefaultParams()
    if (sendFirebaseEvent)
        // Uses a string literal for the event name, not a constant; no constant with this name
        // exists in the list above.
        Firebase.analytics.logEvent("ProfileScreenAppear") {}
    AppMetrica.reportEvent("ProfileScreenAppear", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
    })
}

fun eventPromoScreenAppear(name: String?, promoId: String?) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent("PromoScreenAppear") {
            name?.let { param("Name", it) }
            promoId?.let { param("Promo_id", it) }
        }
    AppMetrica.reportEvent("PromoScreenAppear", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        // Name and Promo_id are put even when null, while the Firebase block skips them.
        put("Name", name)
        put("Promo_id", promoId)
    })
}

fun eventPromocodeCopy(screenName: String, promocodeText: String) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventPromocodeCopy) {
            param("ScreenName", screenName)
            param("PromocodeText", promocodeText)
        }
    AppMetrica.reportEvent(eventPromocodeCopy, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("ScreenName", screenName)
        put("PromocodeText", promocodeText)
    })
}

fun eventPromocodeSubmitError(screenName: String, promocodeText: String) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventPromocodeSubmitError) {
            param("ScreenName", screenName)
            param("PromocodeText", promocodeText)
        }
    AppMetrica.reportEvent(eventPromocodeSubmitError, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("ScreenName", screenName)
        put("PromocodeText", promocodeText)
    })
}

fun eventPromocodeSubmitSuccess(screenName: String, promocodeText: String) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventPromocodeSubmitSuccess) {
            param("ScreenName", screenName)
            param("PromocodeText", promocodeText)
        }
    AppMetrica.reportEvent(eventPromocodeSubmitSuccess, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("ScreenName", screenName)
        put("PromocodeText", promocodeText)
    })
}

/**
 * Logged under the event name "PushListPushOpen", and the title is reported as Name, not
 * PushTitle. For Firebase, empty or null texts are left out.
 */
fun eventPushClick(
    pushTitle: String?,
    pushText: String?,
    pushDeeplink: String?,
) {
    setDefaultParams()
    if (sendFirebaseEvent)
        // This name is a literal and differs from eventPushOpen ("PushOpen"), so push clicks and
        // push opens are counted as separate events.
        Firebase.analytics.logEvent("PushListPushOpen") {
            param("is_widget", "true")
            if (!pushTitle.isNullOrEmpty()) param("Name", pushTitle)
            if (!pushText.isNullOrEmpty()) param("PushText", pushText)
            if (!pushDeeplink.isNullOrEmpty()) param("PushDeeplink", pushDeeplink)
        }
    AppMetrica.reportEvent("PushListPushOpen", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("is_widget", "true")
        // AppMetrica gets all three push keys every time, with null or empty values kept as they
        // are.
        put("Name", pushTitle)
        put("PushText", pushText)
        put("PushDeeplink", pushDeeplink)
    })
}

fun eventPushListScreenAppear() {
    setDefaultParams()
    if (sendFirebaseEvent)
        // The literal must stay equal to the eventPushListScreenAppear constant. Renaming the
        // constant does not change what is sent here.
        Firebase.analytics.logEvent("PushListScreenAppear") {}
    AppMetrica.reportEvent("PushListScreenAppear", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
    })
}

fun eventPushOpen(
    pushTitle: String?,
    pushText: String?,
    pushDeeplink: String?,
) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent("PushOpen") {
            if (!pushTitle.isNullOrEmpty()) param("PushTitle", pushTitle)
            if (!pushText.isNullOrEmpty()) param("PushText", pushText)
            if (!pushDeeplink.isNullOrEmpty()) param("PushDeeplink", pushDeeplink)
            // Name is added whenever the title is non-null, even when it is empty. PushTitle above
            // needs a non-empty title, so an empty title gives Name "" and no PushTitle.
            pushTitle?.let { param("Name", it) }
        }
    AppMetrica.reportEvent("PushOpen", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        // The title is put twice, as PushTitle and as Name, null included.
        put("PushTitle", pushTitle)
        put("PushText", pushText)
        put("PushDeeplink", pushDeeplink)
        put("Name", pushTitle)
    })
}
