package ru.telnelio.wine.utils.plugin

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import io.appmetrica.analytics.AppMetrica

/**
 * Each value is the event name sent to both Firebase and AppMetrica. Changing a value starts a new
 * event under the new name rather than renaming the old one.
 */
const val eventLoginError = "LoginError"
private const val eventQuavaZoClick = "QuavaZoClick"
const val eventCheckoutScreenDeliveryMinSumMessageCatalogClick = "CheckoutScreenDeliveryMinSumMessageCatalogClick"
const val eventEventScreenAppear = "EventScreenAppear"
const val eventEventSuccessRegistration = "EventSuccessRegistration"
const val eventEventCallClick = "EventCallClick"
const val eventEventAddToCalendar = "EventAddToCalendar"
const val eventIndividualDegustationScreenAppear = "IndividualDegustationScreenAppear"
const val eventIndividualDegustationRequestSend = "IndividualDegustationRequestSend"
const val eventEventsListScreenAppear = "EventsListScreenAppear"
const val eventDegustationFilterSet = "DegustationFilterSet"
private const val eventFilterSet = "FilterSet"
const val eventDeliveryDateSetClick = "DeliveryDateSetClick"
const val eventDeliveryDateChangeClick = "DeliveryDateChangeClick"
const val eventExpressOrderModeEnable = "ExpressOrderModeEnable"
const val eventExpressOrderModeDisable = "ExpressOrderModeDisable"
/**
 * These four names use snake_case unlike the rest. Keep their exact spelling and case, since the
 * event is identified by this string.
 */
const val eventGfErrorChoose = "gf_error_choose"
const val eventGfErrorEvent = "gf_error_event"
const val eventGfErrorEngagement = "gf_error_engagement"
const val eventGfErrorPage = "gf_error_page"
const val eventGfRecoblockClick = "gfRecoblockClick"
const val eventCollectionsClick = "CollectionsClick"

// Events go to Firebase only when this is set; AppMetrica always receives them.
private var sendFirebaseEvent: Boolean = false

/**
 * Every reporter follows the same order: the no-argument defaults call, the Firebase event when
 * the flag is on, then the AppMetrica event built from a map of the same keys.
 */
fun eventLoginError(loginMethod: String, loginContacts: String, errorMessage: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventLoginError) {
            param("LoginMethod", loginMethod)
            param("LoginContacts", loginContacts)
            param("ErrorMessage", errorMessage)
        }
    }

    // A fresh map per call keeps one event's parameters out of the next. The default entries go in
    // first, so a key set below with the same name replaces the default value.
    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["LoginMethod"] = loginMethod
    eventParameters["LoginContacts"] = loginContacts
    eventParameters["ErrorMessage"] = errorMessage
    AppMetrica.reportEvent(
        eventLoginError,
        eventParameters
    )
}



fun eventQuavaZoClick(screenName: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventQuavaZoClick) {
            param("ScreenName", screenName)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["ScreenName"] = screenName
    AppMetrica.reportEvent(
        eventQuavaZoClick,
        eventParameters
    )
}

fun eventCheckoutScreenDeliveryMinSumMessageCatalogClick(
    checkoutSum: Int,
    deliveryMinSum: Int,
    screenName: String
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCheckoutScreenDeliveryMinSumMessageCatalogClick) {
            // Firebase's parameter builder takes String, Long, Double or Bundle values but not
            // Int, so the sums go out as text here, while AppMetrica below gets the Int itself.
            // For example, 1500 arrives as "1500" in Firebase and as 1500 in AppMetrica.
            param("CheckoutSum", checkoutSum.toString())
            param("DeliveryMinSum", deliveryMinSum.toString())
            param("ScreenName", screenName)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["CheckoutSum"] = checkoutSum
    eventParameters["DeliveryMinSum"] = deliveryMinSum
    eventParameters["ScreenName"] = screenName
    AppMetrica.reportEvent(
        eventCheckoutScreenDeliveryMinSumMessageCatalogClick,
        eventParameters
    )
}

fun eventCollectionsClick(screenName: String, bannerName: String?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCollectionsClick) {
            param("ScreenName", screenName)
            // Firebase never gets a null Name here: a missing banner name becomes a fixed
            // placeholder string.
            if (bannerName != null) param("Name", bannerName) else param("Name", "Нет названия")
            // is_widget is the text "true", not a boolean, in both sinks.
            param("is_widget", "true")
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["ScreenName"] = screenName
    // Unlike the Firebase branch, AppMetrica receives bannerName as it is, so a missing name
    // arrives as null rather than as the placeholder text.
    eventParameters["Name"] = bannerName
    eventParameters["is_widget"] = "true"
    AppMetrica.reportEvent(
        eventCollectionsClick,
        eventParameters
    )
}

fun eventEventsListScreenAppear(fromScreen: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventEventsListScreenAppear) {
            param("FromScreen", fromScreen)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["FromScreen"] = fromScreen
    AppMetrica.reportEvent(
        eventEventsListScreenAppear,
        eventParameters
    )
}

fun eventEventScreenAppear(eventType: String?, eventTitle: String?, eventPrice: String?, eventId: String?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventEventScreenAppear) {
            // The builder's param needs a non-null String, so each nullable field is added only
            // when present. The AppMetrica map below keeps the key with a null value instead.
            if (eventType != null) param("EventType", eventType)
            if (eventTitle != null) param("EventTitle", eventTitle)
            if (eventPrice != null) param("EventPrice", eventPrice)
            if (eventId != null) param("EventId", eventId)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["EventType"] = eventType
    eventParameters["EventTitle"] = eventTitle
    eventParameters["EventPrice"] = eventPrice
    eventParameters["EventId"] = eventId
    AppMetrica.reportEvent(
        eventEventScreenAppear,
        eventParameters
    )
}

fun eventEventSuccessRegistration(
    eventId: String?,
    eventType: String?,
    eventTitle: String?,
    eventPeopleCount: String?,
    eventPrice: String?
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventEventSuccessRegistration) {
            if (eventId != null) param("EventId", eventId)
            if (eventType != null) param("EventType", eventType)
            if (eventTitle != null) param("EventTitle", eventTitle)
            if (eventPeopleCount != null) param("EventPeopleCount", eventPeopleCount)
            if (eventPrice != null) param("EventPrice", eventPrice)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["EventId"] = eventId
    eventParameters["EventType"] = eventType
    eventParameters["EventTitle"] = eventTitle
    eventParameters["EventPeopleCount"] = eventPeopleCount
    eventParameters["EventPrice"] = eventPrice
    AppMetrica.reportEvent(
        eventEventSuccessRegistration,
        eventParameters
    )
}

/**
 * Every argument defaults to null, so callers pass only what they know. Absent values are left out
 * of the Firebase event.
 */
fun eventEventCallClick(eventType: String? = null, eventId: String? = null, eventTitle: String? = null, eventPrice: String? = null) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventEventCallClick) {
            if (eventId != null) param("EventId", eventId)
            if (eventType != null) param("EventType", eventType)
            if (eventTitle != null) param("EventTitle", eventTitle)
            if (eventPrice != null) param("EventPrice", eventPrice)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["EventId"] = eventId
    eventParameters["EventType"] = eventType
    eventParameters["EventTitle"] = eventTitle
    eventParameters["EventPrice"] = eventPrice
    AppMetrica.reportEvent(
        eventEventCallClick,
        eventParameters
    )
}

fun eventEventAddToCalendar(
    eventType: String? = null,
    eventId: String? = null,
    eventTitle: String? = null,
    eventPrice: String? = null
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventEventAddToCalendar) {
            if (eventId != null) param("EventId", eventId)
            if (eventType != null) param("EventType", eventType)
            if (eventTitle != null) param("EventTitle", eventTitle)
            if (eventPrice != null) param("EventPrice", eventPrice)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["EventId"] = eventId
    eventParameters["EventType"] = eventType
    eventParameters["EventTitle"] = eventTitle
    eventParameters["EventPrice"] = eventPrice
    AppMetrica.reportEvent(
        eventEventAddToCalendar,
        eventParameters
    )
}

fun eventIndividualDegustationScreenAppear() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        // The empty block logs the event with no custom parameters, so Firebase records only the
        // name.
        Firebase.analytics.logEvent(eventIndividualDegustationScreenAppear) {
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    AppMetrica.reportEvent(
        eventIndividualDegustationScreenAppear,
        eventParameters
    )
}

fun eventIndividualDegustationRequestSend() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventIndividualDegustationRequestSend) {
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    AppMetrica.reportEvent(
        eventIndividualDegustationRequestSend,
        eventParameters
    )
}

fun eventDegustationFilterSet(name: String? = null) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventDegustationFilterSet) {
            if (name != null) param("Name", name)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["Name"] = name
    AppMetrica.reportEvent(
        eventDegustationFilterSet,
        eventParameters
    )
}

/**
 * Both Booleans become "true" or "false" text for both sinks, so unlike CheckoutSum the AppMetrica
 * values here are strings too. The date is passed through as given, with no formatting.
 */
fun eventDeliveryDateSetClick(isToday: Boolean, date: String, isAllItemsAvailable: Boolean) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventDeliveryDateSetClick) {
            param("isToday", isToday.toString())
            param("Date", date)
            param("is_all_items_available", isAllItemsAvailable.toString())
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["isToday"] = isToday.toString()
    eventParameters["Date"] = date
    eventParameters["is_all_items_available"] = isAllItemsAvailable.toString()
    AppMetrica.reportEvent(
        eventDeliveryDateSetClick,
        eventParameters
    )
}

fun eventDeliveryDateChangeClick() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventDeliveryDateChangeClick) {}
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    AppMetrica.reportEvent(
        eventDeliveryDateChangeClick,
        eventParameters
    )
}

fun eventExpressOrderModeDisable(screenName: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventExpressOrderModeDisable) {
            param("ScreenName", screenName)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["ScreenName"] = screenName
    AppMetrica.reportEvent(
        eventExpressOrderModeDisable,
        eventParameters
    )
}

fun eventExpressOrderModeEnable(screenName: String, shopStatus: String?, shopName: String?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventExpressOrderModeEnable) {
            param("ScreenName", screenName)
            if (shopStatus != null) param("ShopStatus", shopStatus)
            if (shopName != null) param("ShopName", shopName)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["ScreenName"] = screenName
    eventParameters["ShopStatus"] = shopStatus
    eventParameters["ShopName"] = shopName
    AppMetrica.reportEvent(
        eventExpressOrderModeEnable,
        eventParameters
    )
}

/**
 * The event name is a literal rather than a constant. Both calls below must keep the same spelling
 * so the two sinks report one event.
 */
fun eventFavoritesScreenAppear(favoritesCount: Int) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("FavoritesScreenAppear") {
            // toLong keeps the count numeric in Firebase, since its builder has no Int overload.
            // For example, 3 favorites are sent as 3L, while AppMetrica gets the Int 3.
            param(
                "FavoritesCount",
                favoritesCount.toLong()
            )
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["FavoritesCount"] = favoritesCount
    AppMetrica.reportEvent(
        "FavoritesScreenAppear",
        eventParameters
    )
}

/**
 * filterUrl is reported under the Name key in both sinks, so anything reading these events must
 * look for it there.
 */
fun eventFilterSet(screenName: String, filterUrl: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventFilterSet) {
            param("ScreenName", screenName)
            param("Name", filterUrl)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["ScreenName"] = screenName
    eventParameters["Name"] = filterUrl
    AppMetrica.reportEvent(
        eventFilterSet,
        eventParameters
    )
}

/**
 * The literal event name appears twice. Both copies must match, or Firebase and AppMetrica will
 * count this under different names.
 */
fun eventErrorRegistration(errorMessage: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("RegistrationError") {
            param("ErrorMessage", errorMessage)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["ErrorMessage"] = errorMessage
    AppMetrica.reportEvent(
        "RegistrationError",
        eventParameters
    )
}

/**
 * The four gf error reporters share one shape: error_code, error_message and tkn_debug. Each field
 * is left out of Firebase when null and kept as null in AppMetrica.
 */
fun eventGfErrorChoose(errorCode: String?, errorMessage: String?, obfuscatedToken: String?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventGfErrorChoose) {
            if (errorCode != null) param("error_code", errorCode)
            if (errorMessage != null) param("error_message", errorMessage)
            if (obfuscatedToken != null) param("tkn_debug", obfuscatedToken)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["error_code"] = errorCode
    eventParameters["error_message"] = errorMessage
    eventParameters["tkn_debug"] = obfuscatedToken
    AppMetrica.reportEvent(
        eventGfErrorChoose,
        eventParameters
    )
}

fun eventGfErrorPage(errorCode: String?, errorMessage: String?, obfuscatedToken: String?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventGfErrorPage) {
            if (errorCode != null) param("error_code", errorCode)
            if (errorMessage != null) param("error_message", errorMessage)
            if (obfuscatedToken != null) param("tkn_debug", obfuscatedToken)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["error_code"] = errorCode
    eventParameters["error_message"] = errorMessage
    eventParameters["tkn_debug"] = obfuscatedToken
    AppMetrica.reportEvent(
        eventGfErrorPage,
        eventParameters
    )
}

fun eventGfErrorEvent(errorCode: String?, errorMessage: String?, obfuscatedToken: String?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventGfErrorEvent) {
            if (errorCode != null) param("error_code", errorCode)
            if (errorMessage != null) param("error_message", errorMessage)
            if (obfuscatedToken != null) param("tkn_debug", obfuscatedToken)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["error_code"] = errorCode
    eventParameters["error_message"] = errorMessage
    eventParameters["tkn_debug"] = obfuscatedToken
    AppMetrica.reportEvent(
        eventGfErrorEvent,
        eventParameters
    )
}

fun eventGfErrorEngagement(errorCode: String?, errorMessage: String?, obfuscatedToken: String?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventGfErrorEngagement) {
            if (errorCode != null) param("error_code", errorCode)
            if (errorMessage != null) param("error_message", errorMessage)
            if (obfuscatedToken != null) param("tkn_debug", obfuscatedToken)
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["error_code"] = errorCode
    eventParameters["error_message"] = errorMessage
    eventParameters["tkn_debug"] = obfuscatedToken
    AppMetrica.reportEvent(
        eventGfErrorEngagement,
        eventParameters
    )
}

/**
 * Every field is optional for Firebase, but is_widget is always added. Even a call with all nulls
 * produces an event carrying that one parameter.
 */
fun eventGfRecoblockClick(name: String?, screenName: String?, campaign: String?, variationName: String?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventGfRecoblockClick) {
            if (name != null) param("Name", name)
            if (screenName != null) param("ScreenName", screenName)
            if (campaign != null) param("Campaign", campaign)
            if (variationName != null) param("VariationName", variationName)
            param("is_widget", "true")
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["Name"] = name
    eventParameters["ScreenName"] = screenName
    eventParameters["Campaign"] = campaign
    eventParameters["VariationName"] = variationName
    eventParameters["is_widget"] = "true"
    AppMetrica.reportEvent(
        eventGfRecoblockClick,
        eventParameters
    )
}
