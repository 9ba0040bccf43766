package ru.telnelio.wine.utils.plugin

import android.os.Bundle

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.yandex.varioqub.config.Varioqub

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.ecommerce.ECommerceAmount
import io.appmetrica.analytics.ecommerce.ECommerceCartItem
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.ecommerce.ECommerceOrder
import io.appmetrica.analytics.ecommerce.ECommercePrice
import io.appmetrica.analytics.ecommerce.ECommerceProduct
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile

private const val eventTYPFlocktoryBannerClick = "TYPFlocktoryBannerClick"
private const val eventVarioqubConfig = "VarioqubConfig"
private const val productScreenCharacteristicsClick = "ProductScreenCharacteristicsClick"

private const val paramIsExpressModeEnable = "isExpressModeEnable"
private const val paramLoginStatus = "login_status"

const val eventSuccessfulRegistration = "SuccessfulRegistration"
const val eventYClientsScreenAppear = "EventYClientsScreenAppear"

const val eventWebLinkOpen = "WebLinkOpen"

const val eventSuccessfulOrder = "SuccessfulOrder"

/**
 * Global state read at every event; set these before reporting so the event carries the current
 * values.
 */
var isExpressModeEnable: Boolean = false
/**
 * Gates every Firebase call in this file, including setting default parameters; AppMetrica reports
 * go out regardless.
 */
private var sendFirebaseEvent = false

var cityName: String? = null
var favoritesCount: String? = null
var cartCount: String? = null
var loginStatus = LoginStatus.LOGGED_OUT
var clientId: String? = null
var goldId: String? = null

/**
 * Reports one completed order to both backends with the same keys. Nullable arguments are left out
 * of the event when null, except City in the AppMetrica map.
 */
fun eventSuccessfulOrder(
    checkoutSum: String,
    cartDiscount: String?,
    orderId: String,
    creditsUsed: String?,
    milesUsed: Int?,
    creditsAccrued: String?,
    shippingMethod: String?,
    shippingCost: String?,
    shippingDate: String?,
    pickUpPlace: String?,
    isBySimple: Boolean,
    shopStatus: String?,
    city: String?,
    itemsAvailable: Int,
    isAllItemsAvailable: Boolean,
    isFixPrice: Boolean
) {
    // Refreshes the Firebase default parameters first, so this event is logged with the current
    // city, login status and counters.
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventSuccessfulOrder) {
            param("CheckoutSum", checkoutSum)
            // A missing discount is sent as "0" rather than dropped.
            param("CartDiscount", cartDiscount ?: "0")
            param("OrderId", orderId)
            creditsAccrued?.let { param("CreditsUsed", it) }
            // Firebase gets MilesUsed as text; the AppMetrica map keeps it as an Int.
            milesUsed?.let { param("MilesUsed", it.toString()) }
            creditsUsed?.let { param("CreditsAccrued", it) }
            shippingMethod?.let { param("ShippingMethod", it) }
            shippingCost?.let { param("ShippingCost", it) }
            shippingDate?.let { param("ShippingDate", it) }
            shopStatus?.let { param("ShopStatus", it) }
            city?.let { param("City", it) }
            param("ItemsAvailable", itemsAvailable.toString())
            param("is_all_items_available", isAllItemsAvailable.toString())
            param("is_fix_price", isFixPrice.toString())
        }
    }

    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        this["CheckoutSum"] = checkoutSum
        this["CartDiscount"] = cartDiscount ?: "0"
        this["OrderId"] = orderId
        creditsAccrued?.let { this["CreditsUsed"] = it }
        milesUsed?.let { this["MilesUsed"] = it }
        creditsUsed?.let { this["CreditsAccrued"] = it }
        shippingMethod?.let { this["ShippingMethod"] = it }
        shippingCost?.let { this["ShippingCost"] = it }
        shippingDate?.let { this["ShippingDate"] = it }
        shopStatus?.let { this["ShopStatus"] = it }
        // Written after the defaults, so it replaces the default City, even with null when no city
        // is given.
        this["City"] = city
        this["ItemsAvailable"] = itemsAvailable
        this["is_all_items_available"] = isAllItemsAvailable.toString()
        this["is_fix_price"] = isFixPrice.toString()

        AppMetrica.reportEvent(eventSuccessfulOrder, this)
    }
}

/**
 * Пользователь зарегистрировался, создав учетную запись на сервисе.
 */
fun eventSuccessfulRegistration(
    isNotificationAllowed: Boolean
) {
    setDefaultParams()

    val isNotificationAllowedString = isNotificationAllowed.toString()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventSuccessfulRegistration) {
            param("isNotificationAllowed", isNotificationAllowedString)
        }
    }

    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        this["isNotificationAllowed"] = isNotificationAllowedString
        AppMetrica.reportEvent(eventSuccessfulRegistration, this)
    }
}

/**
 * Клик на баннер Flocktory
 */
fun eventTYPFlocktoryBannerClick() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventTYPFlocktoryBannerClick) {}
    }

    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        AppMetrica.reportEvent(eventTYPFlocktoryBannerClick, this)
    }
}

/**
 *Открытие обучающего экрана
 */
fun eventTutorialScreenAppear(tutorialScreenStep: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("TutorialScreenAppear") {
            param("TutorialScreenStep", tutorialScreenStep)
        }
    }

    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        this["TutorialScreenStep"] = tutorialScreenStep
        AppMetrica.reportEvent("TutorialScreenAppear", this)
    }
}

/**
 * Sent only to AppMetrica and without refreshing Firebase defaults. The "test" flag is read at
 * call time, so it reflects whatever config Varioqub has applied by then.
 */
fun eventVarioqubConfig() {
    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        val testFlagValue: Boolean = Varioqub.getBoolean("test")

        this["test_flag_value"] = testFlagValue
        AppMetrica.reportEvent(eventVarioqubConfig, this)
    }
}

fun eventVinothequeListScreenAppear(bitrixId: String?, fromScreen: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("VinothequeListScreenAppear") {
            // A null or empty id is omitted, matching putString in the AppMetrica branch.
            if (!bitrixId.isNullOrEmpty()) {
                param("Bitrix_id", bitrixId)
            }
            param("FromScreen", fromScreen)
        }
    }

    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        putString("Bitrix_id", bitrixId)
        this["FromScreen"] = fromScreen

        AppMetrica.reportEvent("VinothequeListScreenAppear", this)
    }
}

fun eventVinothequeMapScreenAppear(bitrixId: String?, fromScreen: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("VinothequeMapScreenAppear") {
            if (!bitrixId.isNullOrEmpty()) {
                param("Bitrix_id", bitrixId)
            }
            param("FromScreen", fromScreen)
        }
    }

    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        putString("Bitrix_id", bitrixId)
        this["FromScreen"] = fromScreen

        AppMetrica.reportEvent("VinothequeMapScreenAppear", this)
    }
}

fun eventWebLinkOpen(
    path: String,
    utmSource: String,
    utmMedium: String,
    utmCampaign: String,
    utmContent: String,
    utmTerm: String,
    ysclid: String,
    parameters: String,
    appmetricaTrackingId: String
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventWebLinkOpen) {
            param("path", path)
            param("utm_source", utmSource)
            param("utm_medium", utmMedium)
            param("utm_campaign", utmCampaign)
            param("utm_content", utmContent)
            param("utm_term", utmTerm)
            param("ysclid", ysclid)
            param("parameters", parameters)
            param("appmetrica_tracking_id", appmetricaTrackingId)
            // Name repeats path, so the event has a generic Name field alongside the specific one.
            param("Name", path)
        }
    }

    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        this["path"] = path
        this["utm_source"] = utmSource
        this["utm_medium"] = utmMedium
        this["utm_campaign"] = utmCampaign
        this["utm_content"] = utmContent
        this["utm_term"] = utmTerm
        this["ysclid"] = ysclid
        this["parameters"] = parameters
        this["appmetrica_tracking_id"] = appmetricaTrackingId
        this["Name"] = path

        AppMetrica.reportEvent(eventWebLinkOpen, this)
    }
}

/**
 * Firebase skips null arguments, but the AppMetrica map keeps the keys with null values.
 */
fun eventYClientsScreenAppear(
    eventType: String?,
    eventTitle: String?,
    eventId: String?,
    eventPrice: String?
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventYClientsScreenAppear) {
            eventType?.let { param("EventType", it) }
            eventTitle?.let { param("EventTitle", it) }
            eventId?.let { param("EventId", it) }
            eventPrice?.let { param("EventPrice", it) }
        }
    }

    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        this["EventType"] = eventType
        this["EventTitle"] = eventTitle
        this["EventId"] = eventId
        this["EventPrice"] = eventPrice

        AppMetrica.reportEvent(eventYClientsScreenAppear, this)
    }
}

fun productScreenCharacteristicsClick(
    article: String,
    bitrixId: String,
    staticUnificator: String?,
    unificator: String?,
    sectionId: String,
    section: String,
    price: String,
    name: String,
    characteristicsTitle: String,
    characteristicsValue: String
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(productScreenCharacteristicsClick) {
            param("ItemId", article)
            param("Bitrix_id", bitrixId)
            staticUnificator?.let { param("static_unificator", it) }
            unificator?.let { param("unificator", it) }
            param("Category_id", sectionId)
            param("CategoryName1", section)
            param("ProductPrice", price)
            param("ProductName", name)
            // Name holds the characteristic title here, not the product name.
            param("Name", characteristicsTitle)
            param("CharacteristicsValue", characteristicsValue)
        }
    }

    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        this["ItemId"] = article
        this["Bitrix_id"] = bitrixId
        staticUnificator?.let { this["static_unificator"] = it }
        unificator?.let { this["unificator"] = it }
        this["Category_id"] = sectionId
        this["CategoryName1"] = section
        this["ProductPrice"] = price
        this["ProductName"] = name
        this["Name"] = characteristicsTitle
        this["CharacteristicsValue"] = characteristicsValue

        AppMetrica.reportEvent(productScreenCharacteristicsClick, this)
    }
}


/**
 * Puts the value only when it is non-null and non-empty; otherwise an existing key is left as it
 * was.
 */
private fun MutableMap<String, Any?>.putString(name: String, value: String?) {
    if (!value.isNullOrEmpty()) {
        this[name] = value
    }
}

fun reportYandexMetricaProperty(propertyName: String, value: String?) {
    // A null value sends nothing, while an empty string is still reported.
    value?.let { _value ->
        with(UserProfile.newBuilder()) {
            apply(Attribute.customString(propertyName).withValue(_value))

            AppMetrica.reportUserProfile(build())
        }
    }
}

fun reportYandexMetricaPropertyBoolean(propertyName: String, value: Boolean) {
    with(UserProfile.newBuilder()) {
        apply(Attribute.customBoolean(propertyName).withValue(value))

        AppMetrica.reportUserProfile(build())
    }
}

/**
 * Builds the defaults Firebase attaches to every later event. Client_id and Gold_id are always
 * written, as null when empty, because a null value clears a default set by an earlier call.
 */
fun setDefaultParams() {
    val bundle = Bundle()
    if (!cityName.isNullOrEmpty()) {
        bundle.putString("City", cityName)
    }
    bundle.putString(paramLoginStatus, loginStatus.value)
    if (!clientId.isNullOrEmpty()) {
        bundle.putString("Client_id", clientId)
    } else {
        bundle.putString("Client_id", null)
    }
    if (!favoritesCount.isNullOrEmpty()) {
        bundle.putString("FavoritesCount", favoritesCount)
    }
    if (!cartCount.isNullOrEmpty()) {
        bundle.putString("CartCount", cartCount)
    }
    if (!goldId.isNullOrEmpty()) {
        bundle.putString("Gold_id", goldId)
    } else {
        bundle.putString("Gold_id", null)
    }
    bundle.putString(paramIsExpressModeEnable, isExpressModeEnable.toString())

    if (sendFirebaseEvent) {
        Firebase.analytics.setDefaultEventParameters(bundle)
    }
}

/**
 * Copies the same defaults into one AppMetrica event map. Unlike the Bundle version, empty
 * Client_id and Gold_id are left out rather than stored as null. Call it before adding event keys
 * so they can override these.
 */
fun setDefaultParams(eventParameters: MutableMap<String, Any?>) {
    eventParameters.putString("City", cityName)
    // Login status and express mode are always present; express mode is sent as "true" or "false".
    eventParameters[paramLoginStatus] = loginStatus.value
    eventParameters.putString("Client_id", clientId)
    eventParameters.putString("FavoritesCount", favoritesCount)
    eventParameters.putString("CartCount", cartCount)
    eventParameters.putString("Gold_id", goldId)
    eventParameters[paramIsExpressModeEnable] = isExpressModeEnable.toString()
}

fun eventCarouselClick(
    carouselName: String,
    carouselType: String,
    screenName: String
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("CarouselClick") {
            param("ScreenName", screenName)
            param("CarouselName", carouselName)
            param("CarouselType", carouselType)
            // Name repeats carouselName.
            param("Name", carouselName)
        }
    }

    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        this["CarouselName"] = carouselName
        this["CarouselType"] = carouselType
        this["ScreenName"] = screenName
        this["Name"] = carouselName
        AppMetrica.reportEvent("CarouselClick", this)
    }

}
/**
 * Firebase purchase for a single line item; nothing is sent to AppMetrica.
 */
fun eCommercePurchaseFB(
    orderId: String,
    article: String,
    name: String?,
    price: Int,
    type: String?,
    quantity: Int
) {
    val items = arrayListOf<Bundle>()
    val item = Bundle()
    item.run {
        putString(FirebaseAnalytics.Param.ITEM_ID, article)
        putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        type?.run {
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, this)
        }
        // PRICE holds the line total, not the unit price: price 1500 with quantity 2 gives 3000,
        // which also becomes VALUE.
        putInt(FirebaseAnalytics.Param.PRICE, price * quantity)
        putLong(FirebaseAnalytics.Param.QUANTITY, quantity.toLong())
    }

    items.add(item)

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.PURCHASE) {
            param(FirebaseAnalytics.Param.TRANSACTION_ID, orderId)
            // All amounts are taken as roubles.
            param(FirebaseAnalytics.Param.CURRENCY, "RUB")
            param(FirebaseAnalytics.Param.VALUE, (price * quantity).toLong())
            param(FirebaseAnalytics.Param.ITEMS, items.toTypedArray())
        }
    }
}

/**
 * AppMetrica purchase for a single cart item. Country goes in the product payload and City in the
 * order payload; both may be null.
 */
fun eCommerceOrder(
    orderId: String,
    city: String?,
    country: String?,
    article: String,
    name: String?,
    oldPrice: Int,
    price: Int,
    quantity: Int
) {
    val products = ArrayList<ECommerceCartItem>()
    val countryPayload = LinkedHashMap<String, String?>()
    countryPayload["Country"] = country
    // Actual and original prices are per unit, e.g. 1200 now against 1500 before.
    val product = ECommerceProduct(article)
        .setName(name)
        .setActualPrice(ECommercePrice(ECommerceAmount(price.toDouble(), "RUB")))
        .setOriginalPrice(ECommercePrice(ECommerceAmount(oldPrice.toDouble(), "RUB")))
        .setPayload(countryPayload)

    // The cart item revenue is the line total: price 1200 with quantity 3 gives 3600.0.
    products.add(
        ECommerceCartItem(
            product,
            ECommercePrice(
                ECommerceAmount(
                    (price * quantity).toDouble(),
                    "RUB"
                )
            ),
            quantity.toDouble()
        )
    )
   val cityPayload = LinkedHashMap<String, String?>()

    cityPayload["City"] = city

    val order =
        ECommerceOrder(
            orderId,
            products
        ).setPayload(cityPayload)

    AppMetrica.reportECommerce(
        ECommerceEvent.purchaseEvent(order)
    )
}
