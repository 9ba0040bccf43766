/*
 * Sends the app's analytics events to Firebase Analytics and AppMetrica, and reports cart, product
 * and purchase data through both libraries' e-commerce APIs. Most event functions follow the same
 * order. First, setDefaultParams() rebuilds Firebase's default event parameters from the shared
 * top-level vars (city, login status, client and gold ids, cart and favorites counts, express
 * mode). Next, the Firebase event is logged only while the private sendFirebaseEvent flag is true.
 * Last, a HashMap is filled through setDefaultParams(map) with the same shared fields and reported
 * to AppMetrica whatever the flag says. Callers must set those shared vars before firing an event,
 * or the event carries stale context. The functions ending in FB build Firebase e-commerce
 * Bundles, eCommerceProduct, eCommerceAddCartItem and eCommerceOrder build AppMetrica ECommerce
 * objects priced in RUB, and eventRegistrationScreenAppear keeps lastSentStep between calls to
 * drop repeated steps.
 */
package ru.telnelio.wine.utils.plugin

import app.cart2.CartItemItem
import app.checkout.model.BasketItem
import android.os.Bundle
import android.os.Parcelable
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.ecommerce.ECommerceAmount
import io.appmetrica.analytics.ecommerce.ECommerceCartItem
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.ecommerce.ECommerceOrder
import io.appmetrica.analytics.ecommerce.ECommercePrice
import io.appmetrica.analytics.ecommerce.ECommerceProduct
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.HashMap
import ru.telnelio.wine.SimpleApplication
import ru.telnelio.wine.service.repository.entities.api.user.discount.UserDiscountApi
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.varioqub.config.Varioqub
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile

/**
 * Parameter keys for the events below; many functions write the same keys as inline string
 * literals, so renaming a key here does not rename it at those call sites.
 */
private const val IS_FINE_RARE_PARAM = "fine_rare"

private const val CATEGORY_NAME1_PARAM = "CategoryName1"

private const val EXTENDED_RATING_PARAM = "ExtendedRating"

private const val TOKEN_DEBUG_PARAM = "tkn_debug"

private const val IS_WIDGET_PARAM = "is_widget"

private const val IS_ANALOG_AVAILABLE_PARAM = "is_analog_available"

private const val IS_CUSTOMER_CHOICE_PARAM = "is_customer_choice"

private const val NAME_PARAM = "Name"

private const val SCREEN_NAME_PARAM = "ScreenName"

private const val IS_GIFT_FOR_PROMO_PARAM = "is_gift_for_promo"

private const val SPEC_PRICE_PARAM = "spec_price"

private const val FLOATING_DISCOUNT_PARAM = "floating_discount"

/**
 * Last registration step that eventRegistrationScreenAppear reported; it is private, so only that
 * function reads or changes it, and it lives for as long as the process does.
 */
private var lastSentStep: String = ""

/**
 * Shared user context read by both setDefaultParams overloads on each event that calls them; a
 * null or empty value leaves the field out of the AppMetrica map, while the Firebase bundle gets
 * an explicit null for Client_id and Gold_id and simply skips the other fields.
 */
var clientId: String? = null

var goldId: String? = null

var cartCount: String? = null

var favoritesCount: String? = null

var cityName: String? = null

/**
 * Sent as the string "true" or "false" under isExpressModeEnable by both setDefaultParams
 * overloads.
 */
var isExpressModeEnable = false

/**
 * Guards the Firebase logEvent and default-parameter calls in this file; it is private and starts
 * false, AppMetrica reporting does not depend on it, and the loyalty user property set through
 * SimpleApplication is not guarded by it.
 */
private var sendFirebaseEvent: Boolean = false

/**
 * Public event names used both as the Firebase event name and as the AppMetrica event key, so the
 * two backends receive the same name for one user action.
 */
const val eventNameAddToCartClick = "AddToCartClick"

const val eventNameLikeClick = "LikeClick"

const val eventNameDeleteFromCartClick = "DeleteFromCartClick"

const val eventNameSearchActivate = "SearchActivate"

const val eventNameSearchSuggestClick = "SearchSuggestClick"

const val eventNameSearchResultAppear = "SearchResultAppear"

const val eventNameSortSet = "SortSet"

private const val eventFilterSet = "FilterSet"

const val popularCategoriesClick = "PopularCategoriesClick"

const val eventProductShieldClick = "ProductShieldClick"

const val eventNameCartScreenShareClick = "CartScreenShareClick"

const val eventElbeVanClick = "ElbeVanClick"

const val eventNameCaoruselClick = "CarouselClick"

const val eventOnboardingStoryOpen = "OnboardingStoryOpen"

const val eventOnboardingStoryClick = "OnboardingStoryClick"

const val eventNameBannerClick = "BannerClick"

const val eventPromocodeSubmitError = "PromocodeSubmitError"

const val eventPromocodeSubmitSuccess = "PromocodeSubmitSuccess"

const val eventIndividualDegustationScreenAppear = "IndividualDegustationScreenAppear"

const val eventIndividualDegustationRequestSend = "IndividualDegustationRequestSend"

const val eventDegustationFilterSet = "DegustationFilterSet"

const val eventExpressOrderModeEnable = "ExpressOrderModeEnable"

const val eventExpressOrderModeDisable = "ExpressOrderModeDisable"

const val eventSuccessfulRegistration = "SuccessfulRegistration"

const val eventSuccessfulOrder = "SuccessfulOrder"

const val eventSuccessfulLogin = "SuccessfulLogin"

const val eventOrderError = "OrderError"

const val eventLoginError = "LoginError"

const val eventRegistrationError = "RegistrationError"

const val eventRateScreenAppear = "StoreRatePopupAppear"

const val eventRateClick = "StoreRatePopupClick"

const val eventCheckoutScreenDeliveryMinSumMessageAppear = "CheckoutScreenDeliveryMinSumMessageAppear"

const val eventCheckoutScreenDeliveryMinSumMessageCatalogClick = "CheckoutScreenDeliveryMinSumMessageCatalogClick"

const val eventSimilarItemListAppear = "SimilarItemListAppear"

const val eventSimilarItemReplaceClick = "SimilarItemReplaceClick"

const val eventProductImageScroll = "ProductImageScroll"

const val eventMainScreenCategoryClick = "MainScreenCategoryClick"

const val eventCatalogItemListBannerClick = "CatalogItemListBannerClick"

const val eventCatalogScreenCategoryClick = "CatalogScreenCategoryClick"

const val eventNameMainScreenArticlesClick = "MainScreenArticlesClick"

const val eventNameMainScreenAppear = "MainScreenAppear"

const val eventReferralScreenAppear = "ReferralScreenAppear"

const val eventReferralFriendInviteScreenAppear = "ReferralFriendInviteScreenAppear"

const val eventCheckoutScreenAppear = "CheckoutScreenAppear"

const val eventNamePromoBannerClick = "PromoBannerClick"

const val eventPersonalBannerClick = "PersonalBannerClick"

const val eventPersonalBannerDeeplinkClick = "PersonalBannerDeeplinkClick"

const val eventShippingAddressSetClick = "ShippingAddressSetClick"

const val eventShippingAddressNotFound = "ShippingAddressNotFound"

const val eventNameCatalogScreenAppear = "CatalogScreenAppear"

const val eventCollectionsClick = "CollectionsClick"

const val eventNameCategoryProductListScreenAppear = "CategoryProductListScreenAppear"

const val eventNameProductScreenAppear = "ProductScreenAppear"

const val eventNameCartScreenAppear = "CartScreenAppear"

const val eventNameVinothequeMapScreenAppear = "VinothequeMapScreenAppear"

const val eventNameVinothequeListScreenAppear = "VinothequeListScreenAppear"

const val eventNameReviewScreenReviewSubmit = "ReviewScreenReviewSubmit"

const val eventNameReviewScreenAppear = "ReviewScreenAppear"

const val eventNameArticleScreenAppear = "ArticleScreenAppear"

const val eventNameFavoritesScreenAppear = "FavoritesScreenAppear"

const val eventNameLoyaltyCardScreenAppear = "LoyaltyCardScreenAppear"

const val eventNameQRScannerScreenAppear = "QRScannerScreenAppear"

const val eventNameTutorialScreenAppear = "TutorialScreenAppear"

const val eventNameProfileScreenAppear = "ProfileScreenAppear"

const val eventNamePromoScreenAppear = "PromoScreenAppear"

const val eventEventScreenAppear = "EventScreenAppear"

const val eventEventsListScreenAppear = "EventsListScreenAppear"

const val eventEventAddToCalendar = "EventAddToCalendar"

const val eventEventCallClick = "EventCallClick"

const val eventEventSuccessRegistration = "EventSuccessRegistration"

const val eventYClientsScreenAppear = "EventYClientsScreenAppear"

private const val eventVarioqubConfig = "VarioqubConfig"

private const val eventOrderScreenAppear = "OrderScreenAppear"

private const val eventOrdersHistoryScreenAppear = "OrdersHistoryScreenAppear"

private const val eventOrderCancelClick = "OrderCancelClick"

private const val eventOrderCancelSuccessful = "OrderCancelSuccessful"

private const val eventOrderCancelError = "OrderCancelError"

const val eventWebLinkOpen = "WebLinkOpen"

private const val eventLoyaltyCardQRClick = "LoyaltyCardQRClick"

const val eventDeliveryDateChangeClick = "DeliveryDateChangeClick"

const val eventDeliveryDateSetClick = "DeliveryDateSetClick"

const val eventShippingDateChangeClick = "ShippingDateChangeClick"

const val eventShippingDateSetClick = "ShippingDateSetClick"

const val eventShippingAddressBanClick = "ShippingAddressBanClick"

const val eventShippingMethodChangeClick = "ShippingMethodChangeClick"

const val eventShippingAddressSuccessfulSet = "ShippingAddressSuccessfulSet"

private const val productScreenCharacteristicsClick = "ProductScreenCharacteristicsClick"

const val eventShippingStreetSearchResultClick = "ShippingStreetSearchResultClick"

private const val eventQuavaZoClick = "QuavaZoClick"

const val eventProductScreenPromoBannerClick = "ProductScreenPromoBannerClick"

const val eventAuthCodeGetClick = "AuthCodeGetClick"

private const val eventAuthUserProfileData = "AuthUserProfileData"

const val eventNameSearchSimilarWidgetClick = "SearchSimilarWidgetClick"

const val eventGfRecoblockClick = "gfRecoblockClick"

private const val eventPromocodeCopy = "PromocodeCopy"

const val eventProductScreenPromoDetailsShow = "ProductScreenPromoDetailsShow"

private const val eventTYPFlocktoryBannerClick = "TYPFlocktoryBannerClick"

private const val productCardFoodClick = "ProductCardFoodClick"

const val eventGfErrorPage = "gf_error_page"

const val eventGfErrorEngagement = "gf_error_engagement"

const val eventGfErrorEvent = "gf_error_event"

const val eventGfErrorChoose = "gf_error_choose"

const val eventChatStartClick = "ChatStartClick"

const val eventLoginScreenAppear = "LoginScreenAppear"

const val eventRegistrationScreenAppear = "RegistrationScreenAppear"

const val eventPushListScreenAppear = "PushListScreenAppear"

const val eventPushListPushOpen = "PushListPushOpen"

const val eventBookedScreenAppear = "BookedScreenAppear"

const val eventBookedScreenClick = "BookedScreenClick"

const val eventPushOpen = "PushOpen"

const val eventStoryOpen = "StoryOpen"

const val eventStoryClick = "StoryClick"

private const val eventAddToCartTransitionCartClick = "AddToCartTransitionCartClick"

/**
 * Its value string goes into each event as login_status through both setDefaultParams overloads;
 * it reads LOGGED_OUT until other code assigns it.
 */
var loginStatus: LoginStatus = LoginStatus.LOGGED_OUT

/**
 * Reports the transition to the cart after an add-to-cart with ScreenName as the only event field;
 * the Firebase defaults are refreshed before logEvent so the shared context is attached, and the
 * AppMetrica map is filled separately.
 */
fun eventAddToCartTransitionCartClick(screenName: String){
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventAddToCartTransitionCartClick) {
            param(SCREEN_NAME_PARAM, screenName)
        }
    }
    val eventParameters = HashMap<String, Any?>()
    setDefaultParams(eventParameters)
    eventParameters[SCREEN_NAME_PARAM] = screenName
    AppMetrica.reportEvent(eventAddToCartTransitionCartClick, eventParameters)
}

/**
 * Firebase-only select_promotion event: name fills both promotion_name and creative_name, cnt
 * becomes creative_slot and location_id is always Main; no default parameters are refreshed and
 * nothing is sent to AppMetrica.
 */
fun eCommerceSelectPromotionFB(id: String, name: String?, cnt: String?) {
    Bundle().apply {
        putString("promotion_id", id)
        putString("promotion_name", name)
        putString("creative_name", name)
        putString("creative_slot", cnt)
        putString("location_id", "Main")
    }.also {
        if (sendFirebaseEvent) {
            Firebase.analytics.logEvent("select_promotion", it)
        }
    }
}

/**
 * Builds one Bundle per cart line and logs view_cart with the whole list as items; the list is
 * built even when Firebase logging is off, and only the event bundle and logEvent sit behind the
 * flag.
 */
internal fun eCommerceViewCartFB(
    cartItems: List<CartItemItem>,
    cartPrice: String,
) {
    ArrayList<Bundle>().apply {
        cartItems.forEach {
            Bundle().apply {
                putString("item_id", it.article)
                putString("item_name", it.name)
                putString("item_category", it.type)
                // The item price is the line total, not the unit price: quantity 2 at a unit price
                // of 750 gives price 1500.0.
                putDouble("price", it.quantity * it.price.toDouble())
                putLong("quantity", it.quantity.toLong())
            }.also { add(it) }
        }
        if (sendFirebaseEvent) {
            Bundle().apply {
                putString("currency", "RUB")
                putDouble("value", cartPrice.toDouble())
                // map { it } copies the item Bundles into a new list, whose array form becomes the
                // items parameter of the event.
                putParcelableArray("items", map { it }.toTypedArray())
            }.also {
                Firebase.analytics.logEvent("view_cart", it)
            }
        }
    }
}

/**
 * Logs the Firebase purchase event for a whole basket; value is the caller's cartPrice as given,
 * not a sum of the lines, and orderId becomes transaction_id so the purchase can be matched to the
 * order.
 */
fun eCommercePurchaseFB(cartItems: List<BasketItem>, cartPrice: Double, orderId: String, shipping: String) {
    ArrayList<Bundle>().apply {
        cartItems.forEach {
            Bundle().apply {
                putString("item_id", it.article)
                putString("item_name", it.name)
                // The line price uses the discounted unit price: 3 units at priceWithDiscount 200
                // give price 600.0.
                putDouble("price", (it.quantity * it.priceWithDiscount).toDouble())
                putLong("quantity", it.quantity.toLong())
            }.also { add(it) }
        }
        Bundle().apply {
            putString("transaction_id", orderId)
            putString("currency", "RUB")
            putDouble("value", cartPrice)
            putString("shipping", shipping)
            // The item list is attached even when it is empty, giving an empty items array.
            putParcelableArray("items", map { it }.toTypedArray())
        }.also {
            if (sendFirebaseEvent) {
                Firebase.analytics.logEvent("purchase", it)
            }
        }

    }
}

/**
 * Logs begin_checkout with the same item mapping as the basket purchase event.
 */
fun eCommerceCheckOutFB(cartItems: List<BasketItem>, cartPrice: String) {
    ArrayList<Bundle>().apply {
        cartItems.forEach {
            Bundle().apply {
                putString("item_id", it.article)
                putString("item_name", it.name)
                putDouble("price", (it.quantity * it.priceWithDiscount).toDouble())
                putLong("quantity", it.quantity.toLong())
            }.also { add(it) }
        }
        if (sendFirebaseEvent) {
            Bundle().apply {
                putString("currency", "RUB")
                // cartPrice arrives as a string and is parsed here, so a non-numeric value throws
                // NumberFormatException, but only while Firebase logging is on.
                putDouble("value", cartPrice.toDouble())
                putParcelableArray("items", map { it }.toTypedArray())
            }.also {
                Firebase.analytics.logEvent("begin_checkout", it)
            }
        }
    }
}

/**
 * Logs add_shipping_info with the chosen shipping tier and the basket lines.
 */
fun eCommerceAddShippingInfoFB(
    cartItems: List<BasketItem>,
    cartPrice: Int?,
    shippingTier: String,
) {
    ArrayList<Bundle>().apply {
        cartItems.forEach {
            Bundle().apply {
                putString("item_id", it.article)
                putString("item_name", it.name)
                putDouble("price", (it.quantity * it.priceWithDiscount).toDouble())
                putLong("quantity", it.quantity.toLong())
            }.also { add(it) }
        }
        Bundle().apply {
            putString("currency", "RUB")
            // A null cartPrice is reported as value 0.0 rather than leaving value out.
            putDouble("value", (cartPrice ?: 0).toDouble())
            putString("shipping_tier", shippingTier)
            putParcelableArray("items", map { it }.toTypedArray())
        }.also {
            if (sendFirebaseEvent) {
                Firebase.analytics.logEvent("add_shipping_info", it)
            }
        }
    }
}

/**
 * Logs a single-item add_to_cart: the item Bundle carries the unit price as an Int and the event
 * value repeats it as a Long, so one product at 1290 reports price 1290 and value 1290.
 */
fun eCommerceAddToCartFB(
    id: String,
    name: String?,
    category: String?,
    price: Int,
    manufacturer: String?,
    country: String?,
) {
    Bundle().apply {
        putString("item_id", id)
        putString("item_name", name)
        putString("item_category", category)
        // country goes into item_variant and manufacturer into item_brand, and both are written
        // even when null.
        putString("item_variant", country)
        putString("item_brand", manufacturer)
        putInt("price", price)
    }.also {
        if (sendFirebaseEvent) {
            Firebase.analytics.logEvent("add_to_cart", Bundle().apply {
                putString("currency", "RUB")
                putLong("value", price.toLong())
                // The single item Bundle is wrapped in a one-element Parcelable array, the form
                // the items parameter takes.
                putParcelableArray("items",
                    listOf<Parcelable>(it).toTypedArray())
            })
        }
    }
}

/**
 * Same shape as the add-to-cart event but logged as add_to_wishlist, with quantity fixed to 1.
 */
fun eCommerceAddToWishlistCartFB(
    id: String,
    name: String?,
    category: String?,
    price: Int,
    manufacturer: String?,
    country: String?,
) {
    Bundle().apply {
        putString("item_id", id)
        putString("item_name", name)
        putString("item_category", category)
        // item_variant is left out when country is null or empty, whereas the add-to-cart and
        // view-item events write it regardless.
        if (!country.isNullOrEmpty()) putString("item_variant", country)
        putString("item_brand", manufacturer)
        putInt("price", price)
        putLong("quantity", 1)
    }.also {
        if (sendFirebaseEvent) {
            Firebase.analytics.logEvent("add_to_wishlist", Bundle().apply {
                putString("currency", "RUB")
                putLong("value", price.toLong())
                putParcelableArray("items",
                    listOf<Parcelable>(it).toTypedArray())
            })
        }
    }
}

/**
 * Logs view_item for a product card with the same single-item Bundle as add_to_cart; value equals
 * the unit price.
 */
fun eCommerceOpenCardFB(
    id: String,
    name: String?,
    category: String?,
    price: Int,
    manufacturer: String?,
    country: String?,
) {
    Bundle().apply {
        putString("item_id", id)
        putString("item_name", name)
        putString("item_category", category)
        putString("item_variant", country)
        putString("item_brand", manufacturer)
        putInt("price", price)
    }.also {
        if (sendFirebaseEvent) {
            Firebase.analytics.logEvent("view_item", Bundle().apply {
                putString("currency", "RUB")
                putLong("value", price.toLong())
                putParcelableArray("items", listOf<Parcelable>(it).toTypedArray())
            })
        }
    }
}

/**
 * Reports an AppMetrica show-product-details event for one product; unlike the Firebase events,
 * nothing here refreshes or attaches the shared default fields.
 */
fun eCommerceProduct(
    sku: String,
    name: String?,
    category: String?,
    actualPrice: Int,
    originalPrice: Int,
    stars: String?,
    labelName: String?,
    reviewCount: String?,
    manufacturer: String?,
    country: String?,
    isFavorite: String?,
    discountPercent: String?,
) {
    // The descriptive fields become the product payload under fixed keys, and null values are
    // passed on as they are.
    mapOf(
        "Stars" to stars,
        "LabelName" to labelName,
        "ReviewCount" to reviewCount,
        "Manufacturer" to manufacturer,
        "Country" to country,
        "isFavorite" to isFavorite,
        "DiscountPercent" to discountPercent,
    ).let {
        // category is the only level of the category path; both prices are whole roubles turned
        // into Double amounts in RUB, e.g. 990 actual and 1200 original.
        ECommerceProduct(sku)
            .setName(name)
            .setCategoriesPath(listOf(category))
            .setActualPrice(ECommercePrice(ECommerceAmount(actualPrice.toDouble(), "RUB")))
            .setOriginalPrice(ECommercePrice(ECommerceAmount(originalPrice.toDouble(), "RUB")))
            .setPayload(it)
    }.also {
        // The referrer argument is passed as null, so the event carries no information about where
        // the product was opened from.
        ECommerceEvent.showProductDetailsEvent(it, null).let { e ->
            AppMetrica.reportECommerce(e)
        }
    }
}

/**
 * Builds the same product as eCommerceProduct and reports it as an AppMetrica add-to-cart item.
 */
fun eCommerceAddCartItem(
    sku: String,
    name: String?,
    category: String?,
    actualPrice: Int,
    originalPrice: Int,
    stars: String?,
    labelName: String?,
    reviewCount: String?,
    manufacturer: String?,
    country: String?,
    isFavorite: String?,
    discountPercent: String?,
) {
    mapOf(
        "Stars" to stars,
        "LabelName" to labelName,
        "ReviewCount" to reviewCount,
        "Manufacturer" to manufacturer,
        "Country" to country,
        "isFavorite" to isFavorite,
        "DiscountPercent" to discountPercent,
    ).let {
        ECommerceProduct(sku)
            .setName(name)
            .setCategoriesPath(listOf(category))
            .setActualPrice(ECommercePrice(ECommerceAmount(actualPrice.toDouble(), "RUB")))
            .setOriginalPrice(ECommercePrice(ECommerceAmount(originalPrice.toDouble(), "RUB")))
            .setPayload(it)
    }.let {
        // The cart item always has quantity 1.0 and revenue equal to actualPrice, so a product at
        // 990 with original price 1200 is added as 990.0 RUB.
        ECommerceEvent.addCartItemEvent(
            ECommerceCartItem(it, ECommercePrice(ECommerceAmount(actualPrice.toDouble(), "RUB")), 1.0)
        )
    }.also {
        AppMetrica.reportECommerce(it)
    }
}

/**
 * Converts a basket into AppMetrica cart items and reports one purchase event for orderId, with
 * order-level fields in the order payload.
 */
fun eCommerceOrder(
    orderId: String,
    creditsUsed: String?,
    milesUsed: String?,
    shippingCost: String?,
    shippingMethod: String?,
    isExpressOrder: String?,
    city: String?,
    cartItems: List<BasketItem>,
) {
    // array collects one ECommerceCartItem per basket line, in basket order, and becomes the
    // order's item list.
    ArrayList<ECommerceCartItem>().let { array ->
        cartItems.forEach {
            // Each product gets an empty payload; its actual price is priceWithDiscount and its
            // original price is price, both per unit.
            LinkedHashMap<String, String>()
                .let { link ->
                    ECommerceProduct(it.article)
                        .setName(it.name)
                        .setActualPrice(ECommercePrice(ECommerceAmount(it.priceWithDiscount.toDouble(), "RUB")))
                        .setOriginalPrice(ECommercePrice(ECommerceAmount(it.price.toDouble(), "RUB")))
                        .setPayload(link)
                }.let { p ->
                    ECommerceCartItem(p,
                        ECommercePrice(ECommerceAmount((it.priceWithDiscount * it.quantity).toDouble(), "RUB")),
                        it.quantity.toDouble())
                }.also { c -> array.add(c) }
        }
        // The order payload carries the caller's strings as given, including nulls.
        mapOf(
            "CreditsUsed" to creditsUsed,
            "MilesUsed" to milesUsed,
            "ShippingCost" to shippingCost,
            "ShippingMethod" to shippingMethod,
            "isExpressOrder" to isExpressOrder,
            "City" to city,
        ).let { lm ->
            ECommerceOrder(orderId, array).setPayload(lm)
        }.let {
            // A purchase event built from the order is what AppMetrica records as revenue for this
            // order.
            ECommerceEvent.purchaseEvent(it)
        }.also {
            AppMetrica.reportECommerce(it)
        }
    }
}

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
    // Refreshes the Firebase default parameters before logging, so the add-to-cart event carries
    // the current shared context; the AppMetrica map below gets the same fields separately.
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNameAddToCartClick) {
            param("Bitrix_id", bitrixId)
            // Firebase gets ProductDiscount as a Long; the AppMetrica map gets the Int as it is.
            param("ProductDiscount", productDiscount.toLong())
            available?.let { param("Available", it) }
            reserved?.let { param("Reserved", it) }
            // productPrice must parse as a whole number here, because String.toLong throws
            // NumberFormatException otherwise; a null price is sent as 0.
            param("ProductPrice", productPrice?.toLong() ?: 0L)
            productName?.let { param("ProductName", it) }
            stars?.let { param("Stars", it) }

            reviewCount?.let { param("ReviewCount", it) }
            staticUnificator?.let { param("static_unificator", it) }
            unificator?.let { param("unificator", it) }

            sectionId?.let { param("Category_id", it) }

            // A cashback percent of zero or less is sent as an empty string, so 5 becomes "5" and
            // 0 becomes ""; the AppMetrica map uses the same rule.
            if (increasedCashbackPercent > 0) {
                param("IncreasedCashbackPercent", increasedCashbackPercent.toString())
            } else {
                param("IncreasedCashbackPercent", "")
            }
            itemId?.let { param("ItemId", it) }
            // A null flag is sent as an empty string rather than left out, so the key is present
            // on every add-to-cart event.
            if (isReviewedByExpert != null) {
                param("is_review_expert", isReviewedByExpert.toString())
            } else {
                param("is_review_expert", "")
            }
            // A Firebase parameter cannot hold a Map, so the rating entries are copied into a
            // nested Bundle keyed by the map's keys; an empty map still sends an empty Bundle.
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

    // On this side the nullable fields are put even when null, while the Firebase branch skips
    // them, and the flags go in as Boolean values rather than strings.
    AppMetrica.reportEvent(
        eventNameAddToCartClick,
        HashMap<String, Any?>().apply {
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
            // Same rule as the Firebase branch: a null flag becomes an empty string.
            put("is_review_expert", isReviewedByExpert?.toString() ?: "")

            put("is_analog_available", isHaveAnalogs)

            // AppMetrica receives the rating map itself instead of a Bundle.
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
    // Reports opening a category's product list with its sort type and name.
    setDefaultParams()

    // The remote-config flag is read when the event fires and reported as
    // ab_frc_is_base_sort_popular on both backends; getBoolean gives false when the key has no
    // value.
    val frcData = FirebaseRemoteConfig.getInstance()
    val sortByAlcohol = frcData.getBoolean("frc_is_base_sort_popular")

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNameCategoryProductListScreenAppear) {
            sortType?.let { param("SortType", it) }
            param("ab_frc_is_base_sort_popular", sortByAlcohol.toString())
            // The category id is sent as a string on both backends even though it arrives as an
            // Int.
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
    // Reports removing a product from the cart; the product fields arrive as strings and are
    // forwarded unchanged to both backends.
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
            // Manufacturer is skipped in Firebase when null or empty but is always put, possibly
            // null, into the AppMetrica map.
            if (!manufacturer.isNullOrEmpty()) {
                param("Manufacturer", manufacturer)
            }
            param("Year", year)
            param("Volume", volume)
            param("ScreenName", screenName)
            // ItemId and static_unificator are optional in Firebase; the map below stores them
            // even when null.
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
    // Reports a like on a product with the same product fields as the delete-from-cart event; year
    // and volume are required strings.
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
            // LabelName and is_review_expert are left out of both backends when null.
            labelName?.let { param("LabelName", it) }
            // isGalvaVel is reported under is_review_expert as "true" or "false".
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
    // Reports a promo banner tap; BannerType is always sale and Name repeats bannerName on both
    // backends.
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNamePromoBannerClick) {
            param("ScreenName", screenName)
            param("BannerName", bannerName)
            param("BannerOffset", bannerOffset)
            param("BannerType", "sale")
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
    // Reports a tap on the similar-search widget with the search keyword.
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNameSearchSimilarWidgetClick) {
            param("Keyword", keyword)
            // A null or empty name becomes an empty string, so the Name key is present on every
            // call.
            if (!name.isNullOrEmpty()) {
                param("Name", name)
            } else {
                param("Name", "")
            }
            // is_widget is the string "true", not a Boolean, on both backends.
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
    // Reports the loyalty-card QR tap with the screen name as the only event field.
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
    // Reports a tap on a search suggestion; every field is optional, Firebase gets only the
    // non-null ones, and AppMetrica gets every key, with nulls where values are missing.
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventNameSearchSuggestClick) {

            // The keyword doubles as Name: a suggest tap for "merlot" carries Keyword=merlot and
            // Name=merlot.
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
            // Name is set from keyword further down, so both keys hold the same value, null
            // included.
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
    // Reports a chosen sort order; the value goes under a key with the event's own name, SortSet,
    // and is omitted when null.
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
    // Reports a tap inside an onboarding story.
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventOnboardingStoryClick) {
            // When storyId is present it is written as Name first; a non-null name written next
            // replaces it, so Firebase ends with Name equal to name if given, otherwise storyId.
            storyId?.let {
                param("StoryId", it)
                param("Name", it)
            }
            name?.let { param("Name", it) }
            storyDeeplink?.let { param("StoryDeeplink", it) }
            // is_widget is the string "true" in Firebase and the Boolean true in the AppMetrica
            // map.
            param("is_widget", "true")
        }
    }

    AppMetrica.reportEvent(
        eventOnboardingStoryClick,
        HashMap<String, Any?>().apply {
            setDefaultParams(this)
            put("StoryId", storyId)
            put("Name", name)
            put("StoryDeeplink", storyDeeplink)
            put("is_widget", true)
            // This later put replaces the Name set from name, so the AppMetrica map ends with Name
            // equal to storyId, possibly null.
            put("Name", storyId)
        }
    )

}

/** OnboardingStoryOpen */
fun eventOnboardingStoryOpen(
    storyId: String?,
    name: String?,
) {
    // Reports a story opening; Firebase skips null fields and the AppMetrica map keeps them as
    // nulls.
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
    // Reports the login screen with the login method as the only event field.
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
    // Reports the loyalty-card screen and, as a side effect, stores the user's loyalty status as a
    // profile property.
    setDefaultParams()

    // The status is set as a Firebase user property through the instance held by
    // SimpleApplication, outside the sendFirebaseEvent check, and in the AppMetrica user profile,
    // where a null status is skipped.
    SimpleApplication.mFirebaseAnalytics.setUserProperty("loyalty_status", userDiscountApi.status)
    // also report to Yandex Metrica
    reportYandexMetricaProperty("loyalty_status", userDiscountApi.status)

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("LoyaltyCardScreenAppear") {
            param("LoyaltyStatus", userDiscountApi.status)
            param("CreditsAmount", userDiscountApi.points)
            param("LoyaltyDiscountPercent", userDiscountApi.discount)
            // RevenueBeforeNextStatus is the gap to the next tier, sent only when both sum and
            // sumMax are positive: sum 3000 with sumMax 10000 gives "7000.0"; the `!!` cannot
            // fail, because the check just passed.
            userDiscountApi.sum?.let {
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
            // Same rule for AppMetrica, with the difference sent as the same string.
            userDiscountApi.sum?.let {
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
    // Carries only the default fields; the empty Firebase block still logs the event.
    setDefaultParams()

    if (sendFirebaseEvent) {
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
    // Reports a tap on an article on the main screen; ArticleName is repeated as Name.
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("MainScreenArticlesClick") {
            param("ArticleName", articleName)
            param("ArticleOffset", articleOffset)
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

/**
 * Holds the same event name string as eventNameCaoruselClick, so both constants name one event.
 */
const val eventCarouselClick = "CarouselClick"

/**
 * Generates Java overloads, so Java callers can leave out screenName, which then becomes
 * "unknown".
 */
@JvmOverloads
fun eventCarouselClick(carouselName: String, carouselType: String, screenName: String = "unknown") {
    // Reports a carousel tap; CarouselName is repeated as Name on both backends.
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCarouselClick) {
            param("CarouselName", carouselName)
            param("CarouselType", carouselType)
            param("ScreenName", screenName)
            param("Name", carouselName)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["CarouselName"] = carouselName
    props["CarouselType"] = carouselType
    props["ScreenName"] = screenName
    props["Name"] = carouselName
    AppMetrica.reportEvent(
        eventCarouselClick,
        props
    )
}

// Переход из разделов в которые интегрирован блок с развивающим контентом
// Статьи
const val eventArticlesScreenHeaderOpen = "ArticlesScreenHeaderOpen"

/**
 * Reports opening the articles header with only the default fields.
 */
fun eventArticlesScreenHeaderOpen() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventArticlesScreenHeaderOpen) {

        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    AppMetrica.reportEvent(
        eventArticlesScreenHeaderOpen,
        props
    )
}

// Открытие статьи
fun eventArticleScreenAppear(id: String?) {
    // Reports opening an article; Firebase skips Article_id when id is null, while the AppMetrica
    // map stores the null.
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("ArticleScreenAppear") {
            id?.let { param("Article_id", it) }
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["Article_id"] = id
    AppMetrica.reportEvent(
        "ArticleScreenAppear",
        props
    )
}

//     Событие для перехода на экран статей
//     И раздел Идеи для подарка экран TagRecipeList.kt
const val eventIdeasScreenTileOpen = "IdeasScreenTileOpen"

/**
 * Reports opening an idea tile by id; theme goes into screen_name, which only the AppMetrica map
 * receives.
 */
fun eventIdeasScreenTileOpen(id: String, theme:String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventIdeasScreenTileOpen) {
            param("idea_id",id)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["idea_id"]= id
    props["screen_name"]= theme
    AppMetrica.reportEvent(
        eventIdeasScreenTileOpen,
        props
    )
}

// переход в раздел === Получить код подтверждения
const val eventAuthContinueClick = "AuthContinueClick"

/**
 * Reports the auth continue tap with only the default fields.
 */
fun eventAuthContinueClick() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventAuthContinueClick) {

        }
    }
    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    AppMetrica.reportEvent(
        eventAuthContinueClick,
        props
    )
}

/**
 * Reports a request for an auth code; isRepeat is sent as a "true" or "false" string on both
 * backends, and codeType reaches AppMetrica under the LoginMethod key.
 */
fun eventAuthCodeGetClick(screenName: String, codeType: String, isRepeat: Boolean) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventAuthCodeGetClick) {
            param("ScreenName", screenName)
            param("CodeType", codeType)
            param("isRepeat", isRepeat.toString())
        }
    }

    val json = hashMapOf<String, Any?>()
    setDefaultParams(json)
    json["ScreenName"] = screenName
    json["LoginMethod"] = codeType
    json["isRepeat"] = isRepeat.toString()
    AppMetrica.reportEvent(eventAuthCodeGetClick, json)
}

/**
 * Reports profile data after authentication; Firebase gets loyalty points and segment id as
 * strings, skipped when null, and the AppMetrica map gets them as Int or null.
 */
fun eventAuthUserProfileData(
    isPriveClient: String,
    isDeliveryAccess: Boolean,
    loyaltyPoints: Int?,
    segmentId: Int?
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventAuthUserProfileData) {
            param("is_prive_client", isPriveClient)
            param("is_delivery_access", isDeliveryAccess.toString())
            loyaltyPoints?.let { param("loyalty_points", it.toString()) }
            segmentId?.let { param("segment_id", it.toString()) }
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["is_prive_client"] = isPriveClient
    // AppMetrica gets the delivery-access flag as a Boolean, Firebase as a string.
    props["is_delivery_access"] = isDeliveryAccess
    props["loyalty_points"] = loyaltyPoints
    props["segment_id"] = segmentId
    AppMetrica.reportEvent(
        eventAuthUserProfileData,
        props
    )
}

// экран === Аккаунт
// статус бонусной карты %s:Работа бонусной карты в данный момент приостановлена.
// экран === Полезно знать
// статус бонусной карты %s:Узнайте в чем преимущества подключения Бонусной карты
const val eventAccountScreenAppear = "AccountScreenAppear"

/**
 * Reports the account screen with the card status and mode passed through unchanged.
 */
fun eventAccountScreenAppear(cardStatus: String, mode: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventAccountScreenAppear) {
            param("CardStatus", cardStatus)
            param("mode", mode)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["CardStatus"] = cardStatus
    props["mode"] = mode
    AppMetrica.reportEvent(
        eventAccountScreenAppear,
        props
    )
}

// Раздел Мои регионы
const val eventSettingsAddressClick = "SettingsAddressClick"

/**
 * Reports the settings address tap with mode as the only event field.
 */
fun eventSettingsAddressClick(mode: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventSettingsAddressClick) {
            param("mode", mode)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["mode"] = mode
    AppMetrica.reportEvent(
        eventSettingsAddressClick,
        props
    )
}

// Раздел Публичная оферта UserAgreementScreenAppear
const val eventUserAgreementScreenAppear = "UserAgreementScreenAppear"

/**
 * Reports the user agreement screen with only the default fields.
 */
fun eventUserAgreementScreenAppear() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventUserAgreementScreenAppear) {

        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    AppMetrica.reportEvent(
        eventUserAgreementScreenAppear,
        props
    )
}

// Раздел Контакты
const val eventContactsScreenAppear = "ContactsScreenAppear"

/**
 * Reports the contacts screen with only the default fields.
 */
fun eventContactsScreenAppear() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventContactsScreenAppear) {

        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    AppMetrica.reportEvent(
        eventContactsScreenAppear,
        props
    )
}

// Баннер = Screen_name (Откуда переходим) - BannerName (куда переходим) - BannerType (тип информации на баннере)
// BannerOffset (позиция  баннера)
const val eventBannerClick = "BannerClick"

/**
 * Reports a banner tap; unlike eventNamePromoBannerClick, the banner type comes from the caller,
 * and bannerName is also sent as Name.
 */
fun eventBannerClick(
    screenName: String,
    bannerName: String,
    bannerOffset: String,
    bannerType: String
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventBannerClick) {
            param("ScreenName", screenName)
            param("BannerName", bannerName)
            param("BannerOffset", bannerOffset)
            param("BannerType", bannerType)
            param("Name", bannerName)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["ScreenName"] = screenName
    props["BannerName"] = bannerName
    props["BannerOffset"] = bannerOffset
    props["BannerType"] = bannerType
    props["Name"] = bannerName
    AppMetrica.reportEvent(
        eventBannerClick,
        props
    )
}

/**
 * Reports the booked-product screen with the full product field set used by the add-to-cart and
 * product-screen events; Firebase gets discount and price as Long and flags as strings, while
 * AppMetrica gets the raw Int and Boolean values.
 */
fun eventBookedScreenAppear(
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
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventBookedScreenAppear) {
            param("Bitrix_id", bitrixId)
            param("ProductDiscount", productDiscount.toLong())
            param("Available", available)
            param("Reserved", reserved)
            param("ProductPrice", productPrice.toLong())
            param("ProductName", productName)
            param("Stars", stars)
            param("ReviewCount", reviewCount)
            // isGift is a string on both backends, unlike the other flags of this event.
            param("isGift", isGift.toString())

            // отправляем если он не пустой и если он не null
            if (!staticUnificator.isNullOrEmpty()) {
                param("static_unificator", staticUnificator)
            }

            // отправляем если он не пустой и если он не null
            if (!unificator.isNullOrEmpty()) {
                param("unificator", unificator)
            }

            // sectionId is required here and always sent as Category_id.
            param("Category_id", sectionId)

            // отправляем если указан
            if (increasedCashbackPercent > 0)
                param("IncreasedCashbackPercent", increasedCashbackPercent.toString())
            else
                param("IncreasedCashbackPercent", "")

            //отправляем если не null
            itemId?.let { param("ItemId", it) }

            // отправляем если не null
            isGalvaVel?.let { param("is_review_expert", it.toString()) }

            // отправляем всегда
            param("is_analog_available", isHaveAnalogs.toString())

            // отправляем всегда
            param("ExtendedRating", Bundle().apply {
                // Each rating entry becomes a string field of the nested Bundle; an empty map
                // gives an empty Bundle that is still sent.
                extendedRating.forEach {
                    putString(it.key, it.value)
                }
            })

            param("is_customer_choice", isCustomerChoice.toString())
            param("fine_rare", isFineRear.toString())
            param("is_gift_for_promo", isGiftForPromo.toString())
            param("spec_price", specPrice.toString())
            param("CategoryName1", categoryName1)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["Bitrix_id"] = bitrixId
    props["ProductDiscount"] = productDiscount
    props["Available"] = available
    props["Reserved"] = reserved
    props["ProductPrice"] = productPrice
    props["ProductName"] = productName
    props["Stars"] = stars
    props["ReviewCount"] = reviewCount
    props["isGift"] = isGift.toString()
    // The map gets both unificators even when null or empty, unlike the Firebase branch.
    props["static_unificator"] = staticUnificator
    props["unificator"] = unificator
    props["Category_id"] = sectionId

    // отправляем если указан
    if (increasedCashbackPercent > 0)
        props["IncreasedCashbackPercent"] = increasedCashbackPercent.toString()
    else
        props["IncreasedCashbackPercent"] = ""

    // ItemId is written even when null.
    props["ItemId"] = itemId

    // отправляем если не null
    isGalvaVel?.let { props["is_review_expert"] = it.toString() }

    // отправляем всегда
    props["is_analog_available"] = isHaveAnalogs

    // отправляем всегда
    props["ExtendedRating"] = extendedRating

    // These flags go in as Boolean values here and as strings in the Firebase branch.
    props["is_customer_choice"] = isCustomerChoice
    props["fine_rare"] = isFineRear
    props["is_gift_for_promo"] = isGiftForPromo
    props["spec_price"] = specPrice
    props["CategoryName1"] = categoryName1

    AppMetrica.reportEvent(
        eventBookedScreenAppear,
        props
    )
}

/**
 * Reports a tap on the booked screen; every product field is optional except sectionId and
 * isHaveAnalogs.
 */
fun eventBookedScreenClick(
    bitrixId: String?,
    productDiscount: String ?,
    available: String?,
    productPrice: String?,
    productName: String?,
    stars: String?,
    reviewCount: String?,
    volume: String?,
    quantity: String?,
    sum: String?,
    orderId: String?,
    place: String?,
    staticUnificator: String?,
    unificator: String?,
    sectionId: String,
    isHaveAnalogs: Boolean
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventBookedScreenClick) {

            // bitrixId fills both Bitrix_id and ItemId, and the AppMetrica map below does the
            // same.
            bitrixId?.let {
                param("Bitrix_id", it)
                param("ItemId", it)
            }
            productDiscount?.let { param("ProductDiscount", it) }
            available?.let { param("Available", it) }
            productPrice?.let { param("ProductPrice", it) }
            // productName also fills LabelName, and stars also fills ExtendedRating, as a plain
            // string here rather than a nested Bundle.
            productName?.let {
                param("ProductName", it)
                param("LabelName", it)
            }
            stars?.let {
                param("Stars", it)
                param("ExtendedRating", it)
            }
            reviewCount?.let { param("ReviewCount", it) }
            volume?.let { param("Volume", it) }
            // quantity, sum and place are reported as ItemsCount, CheckoutSum and PickUpPlace.
            quantity?.let { param("ItemsCount", it) }
            sum?.let { param("CheckoutSum", it) }
            orderId?.let { param("OrderId", it) }
            place?.let { param("PickUpPlace", it) }
            staticUnificator?.let { param("static_unificator", it) }
            unificator?.let { param("unificator", it) }
            param("Category_id", sectionId)
            param("is_analog_available", isHaveAnalogs.toString())
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["Bitrix_id"] = bitrixId
    props["ItemId"] = bitrixId
    props["ProductDiscount"] = productDiscount
    props["Available"] = available
    props["ProductPrice"] = productPrice
    props["ProductName"] = productName
    props["Stars"] = stars
    props["ReviewCount"] = reviewCount
    props["Volume"] = volume
    props["ExtendedRating"] = stars
    props["LabelName"] = productName
    props["ItemsCount"] = quantity
    props["CheckoutSum"] = sum
    props["OrderId"] = orderId
    props["PickUpPlace"] = place
    props["static_unificator"] = staticUnificator
    props["unificator"] = unificator
    props["Category_id"] = sectionId
    // is_analog_available is a string on both backends for this event.
    props["is_analog_available"] = isHaveAnalogs.toString()

    AppMetrica.reportEvent(
        eventBookedScreenClick,
        props
    )
}

// экран == Аккаунт, статус карты == Работу бонусной карты необходимо возобновить с
// экран == Полезно знать, статус карты == Оформите бонусную карту
const val eventAccountScreenSwiperSlideClick = "AccountScreenSwiperSlideClick"

/**
 * Reports a slide tap in the account swiper with the screen name and card status.
 */
fun eventAccountScreenSwiperSlideClick(screenName: String, cardStatus: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventAccountScreenSwiperSlideClick) {
            param("ScreenName", screenName)
            param("CardStatus", cardStatus)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["ScreenName"] = screenName
    props["CardStatus"] = cardStatus
    AppMetrica.reportEvent(
        eventAccountScreenSwiperSlideClick,
        props
    )
}

// экран == Корзина
// FromScreen: экран с которого перешли в корзину
const val eventCartScreenAppear = "CartScreenAppear"

/**
 * Reports the cart screen; fromScreen defaults to an empty string, which is still sent, and
 * because it comes before parameters without defaults, callers can omit it only by naming the
 * remaining arguments.
 */
fun eventCartScreenAppear(
    fromScreen: String = "",
    isCashback: Boolean,
    creditsAccrued: String,
    giftStatus: String,
    isUnavailableItems: Boolean,
    isFixPrice: Boolean,
    sum: String,
    cartDiscount: String
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCartScreenAppear) {
            param("FromScreen", fromScreen)
            // The flags are sent as strings on both backends, so the two reports hold identical
            // values.
            param("is_cashback", isCashback.toString())
            param("CreditsAccrued", creditsAccrued)
            param("GiftStatus", giftStatus)
            param("is_unavailable_items", isUnavailableItems.toString())
            param("is_fix_price", isFixPrice.toString())
            param("Sum", sum)
            param("CartDiscount", cartDiscount)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["FromScreen"] = fromScreen
    props["is_cashback"] = isCashback.toString()
    props["CreditsAccrued"] = creditsAccrued
    props["GiftStatus"] = giftStatus
    props["is_unavailable_items"] = isUnavailableItems.toString()
    props["is_fix_price"] = isFixPrice.toString()
    props["Sum"] = sum
    props["CartDiscount"] = cartDiscount
    AppMetrica.reportEvent(
        eventCartScreenAppear,
        props
    )
}

// поделиться корзиной
const val eventCartScreenShareClick = "CartScreenShareClick"

/**
 * Reports the share-cart tap with only the default fields.
 */
fun eventCartScreenShareClick() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCartScreenShareClick) {

        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    AppMetrica.reportEvent(
        eventCartScreenShareClick,
        props
    )
}

/**
 * Reports a banner tap inside a catalog list; BannerType and ScreenName are always "catalog
 * listing" and "catalog".
 */
fun eventCatalogItemListBannerClick(bannerName: String?, category: String? = null) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCatalogItemListBannerClick) {
            // A null bannerName leaves BannerName and Name out of Firebase, while the AppMetrica
            // map below stores them as null.
            if (bannerName != null) {
                param("BannerName", bannerName)
                param("Name", bannerName)
            }

            param("BannerType", "catalog listing")
            param("ScreenName", "catalog")
            // Category is added to either backend only when given.
            category?.let { param("Category",it) }
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["BannerName"] = bannerName

    props["BannerType"] = "catalog listing"
    props["ScreenName"] = "catalog"
    category?.let { props["Category"] = it }

    props["Name"] = bannerName
    AppMetrica.reportEvent(
        eventCatalogItemListBannerClick,
        props
    )
}

// захожу в раздел каталог
const val eventCatalogScreenAppear = "CatalogScreenAppear"

/**
 * Reports opening the catalog with only the default fields.
 */
fun eventCatalogScreenAppear() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCatalogScreenAppear) {

        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    AppMetrica.reportEvent(
        eventCatalogScreenAppear,
        props
    )
}

/**
 * Reports a category tap in the catalog; the category name is also sent as Name.
 */
fun eventCatalogScreenCategoryClick(category: String, categoryId: Int?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCatalogScreenCategoryClick) {
            param("Category", category)
            // categoryId goes to Firebase as a string and to AppMetrica as an Int, and is left out
            // of both when null.
            categoryId?.let { param("Category_id", it.toString()) }

            param("Name", category)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["Category"] = category
    categoryId?.let { props["Category_id"] = it }

    props["Name"] = category
    AppMetrica.reportEvent(
        eventCatalogScreenCategoryClick,
        props
    )
}

/**
 * Reports starting a chat, with the chat type and the screen it was opened from.
 */
fun eventChatStartClick(chatType: String, fromScreen: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventChatStartClick) {
            param("ChatType", chatType)
            param("FromScreen", fromScreen)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["ChatType"] = chatType
    props["FromScreen"] = fromScreen
    AppMetrica.reportEvent(
        eventChatStartClick,
        props
    )
}

/**
 * Reports the checkout screen; the checkout sum goes to Firebase as Sum and to AppMetrica as
 * CheckoutSum.
 */
fun eventCheckoutScreenAppear(
    checkoutSum: String,
    cartDiscount: String?,
    itemsAvailable: String,
    shippingMethod: String,
    isDeliveryAvailable: Boolean,
    isFixPrice: Boolean,
    creditsAvailable: Int,
    isNewCheckoutPickupDate: Boolean,
    deliveryMinSum: Int?,
    isDeliveryDisable: Boolean?
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCheckoutScreenAppear) {
            param("Sum", checkoutSum)

            // A null cart discount is reported as "0", so the key is present on every checkout
            // event; the map below does the same.
            if (cartDiscount == null) {
                param("CartDiscount", "0")
            } else {
                param("CartDiscount", cartDiscount)
            }

            param("ItemsAvailable", itemsAvailable)
            param("ShippingMethod", shippingMethod)
            param("isDeliveryAvailable", isDeliveryAvailable.toString())
            param("is_fix_price", isFixPrice.toString())
            // The available credits and the flags are turned into strings on both backends.
            param("CreditsAvailable", creditsAvailable.toString())
            param("frc_is_new_checkout_pickup_date", isNewCheckoutPickupDate.toString())
            // DeliveryMinSum and isDeliveryDisable are optional and left out of both backends when
            // null.
            deliveryMinSum?.let { param("DeliveryMinSum", deliveryMinSum.toString()) }

            isDeliveryDisable?.let {
                param("isDeliveryDisable", it.toString())
            }
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["CheckoutSum"] = checkoutSum
    if (cartDiscount == null) {
        props["CartDiscount"] = "0"
    } else {
        props["CartDiscount"] = cartDiscount
    }
    props["ItemsAvailable"] = itemsAvailable
    props["ShippingMethod"] = shippingMethod
    props["isDeliveryAvailable"] = isDeliveryAvailable.toString()
    props["is_fix_price"] = isFixPrice.toString()
    props["CreditsAvailable"] = creditsAvailable.toString()
    props["frc_is_new_checkout_pickup_date"] = isNewCheckoutPickupDate.toString()
    deliveryMinSum?.let { props["DeliveryMinSum"] = deliveryMinSum.toString() }

    isDeliveryDisable?.let {
        props["isDeliveryDisable"] = it.toString()
    }
    AppMetrica.reportEvent(
        eventCheckoutScreenAppear,
        props
    )
}

/**
 * Reports the minimum-sum message at checkout; both sums are strings in Firebase and Ints in
 * AppMetrica, so a 2500 cart against a 3000 minimum sends "2500" and "3000", or 2500 and 3000.
 */
fun eventCheckoutScreenDeliveryMinSumMessageAppear(checkoutSum:Int, deliveryMinSum:Int) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCheckoutScreenDeliveryMinSumMessageAppear) {
            param("CheckoutSum", checkoutSum.toString())
            param("DeliveryMinSum", deliveryMinSum.toString())
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["CheckoutSum"] = checkoutSum
    props["DeliveryMinSum"] = deliveryMinSum
    AppMetrica.reportEvent(
        eventCheckoutScreenDeliveryMinSumMessageAppear,
        props
    )
}

/**
 * Reports a failed login with the method, the contact used and the error message.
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

/**
 * Reports the click with the screen name as the only event field.
 */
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

/**
 * Reports the catalog tap from the minimum-sum message, with the same typing as the message event
 * plus the screen name.
 */
fun eventCheckoutScreenDeliveryMinSumMessageCatalogClick(
    checkoutSum: Int,
    deliveryMinSum: Int,
    screenName: String
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCheckoutScreenDeliveryMinSumMessageCatalogClick) {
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

/**
 * Reports a tap on a collection; is_widget is the string "true".
 */
fun eventCollectionsClick(screenName: String, bannerName: String?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCollectionsClick) {
            param("ScreenName", screenName)
            // A null bannerName is replaced by a fixed placeholder text in Firebase but goes into
            // the AppMetrica map as null.
            if (bannerName != null) param("Name", bannerName) else param("Name", "Нет названия")
            param("is_widget", "true")
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    eventParameters["ScreenName"] = screenName
    eventParameters["Name"] = bannerName
    eventParameters["is_widget"] = "true"
    AppMetrica.reportEvent(
        eventCollectionsClick,
        eventParameters
    )
}

/**
 * Reports the events list screen with the screen it was opened from.
 */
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

/**
 * Reports an event's screen; each field is optional, skipped by Firebase when null and stored as
 * null in the map.
 */
fun eventEventScreenAppear(eventType: String?, eventTitle: String?, eventPrice: String?, eventId: String?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventEventScreenAppear) {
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

/**
 * Reports a successful sign-up for an event, with the same null handling as the other event-screen
 * functions.
 */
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
 * Every argument defaults to null, so a bare call reports only the default fields.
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

/**
 * Same fields and defaults as the call-click event, under the add-to-calendar event name.
 */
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

/**
 * Reports the individual tasting screen with only the default fields.
 */
fun eventIndividualDegustationScreenAppear() {
    setDefaultParams()

    if (sendFirebaseEvent) {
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

/**
 * Reports sending an individual tasting request with only the default fields.
 */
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

/**
 * Reports a tasting filter; the optional name is skipped by Firebase when null and stored as null
 * in the map.
 */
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
 * Reports a chosen delivery date; both flags are strings on both backends and the date is
 * forwarded as given.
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

/**
 * Reports the change-delivery-date tap with only the default fields.
 */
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

/**
 * Reports switching express ordering off, with the screen name.
 */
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

/**
 * Reports switching express ordering on; the shop status and name are optional and skipped by
 * Firebase when null.
 */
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
 * Reports the favorites screen; the parameter hides the shared favoritesCount var inside this
 * function, and the count is a Long in Firebase and an Int in AppMetrica.
 */
fun eventFavoritesScreenAppear(favoritesCount: Int) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("FavoritesScreenAppear") {
            param(
                "FavoritesCount",
                favoritesCount.toLong()
            )
        }
    }

    val eventParameters: MutableMap<String, Any?> = HashMap()
    setDefaultParams(eventParameters)
    // setDefaultParams has already written the shared favoritesCount string under this key, and
    // this assignment replaces it with the Int passed in.
    eventParameters["FavoritesCount"] = favoritesCount
    AppMetrica.reportEvent(
        "FavoritesScreenAppear",
        eventParameters
    )
}

/**
 * Reports a filter being applied; the filter URL is reported as Name.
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
 * Reports a registration error, passing the event name as a literal rather than the
 * eventRegistrationError constant.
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
 * Reports a recommendation error with an optional code, message and token string; Firebase drops
 * the null values, and the map keeps every key.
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

/**
 * Same fields and null handling as eventGfErrorChoose, under the page error event name.
 */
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

/**
 * Same fields and null handling as eventGfErrorChoose, under the event error event name.
 */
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

/**
 * Same fields and null handling as eventGfErrorChoose, under the engagement error event name.
 */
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
 * Reports a tap on a recommendation block; the four fields are optional, and is_widget is always
 * the string "true".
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

/**
 * Reports a tap on cancelling an order; OrderId is left out of both backends when null.
 */
fun eventOrderCancelClick(orderId: String?) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventOrderCancelClick) {
            orderId?.let { param("OrderId", it) }
        }
    AppMetrica.reportEvent(eventOrderCancelClick, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        orderId?.let { put("OrderId", it) }
    })
}

/**
 * Reports a failed order cancellation; OrderId is left out of both backends when null.
 */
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

/**
 * Reports a successful order cancellation; OrderId is left out of both backends when null.
 */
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

/**
 * Reports an order error with the message passed through unchanged.
 */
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

/**
 * Reports an order's screen; OrderId is left out of both backends when null.
 */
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
 * Reports the order history screen with only the default fields.
 */
fun eventOrdersHistoryScreenAppear() {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventOrdersHistoryScreenAppear) {}
    AppMetrica.reportEvent(eventOrdersHistoryScreenAppear, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
    })
}

/**
 * Reports a personal banner tap; it takes segmentId first, the reverse of
 * eventPersonalBannerDeeplinkClick, so callers passing arguments by position must match each
 * signature.
 */
fun eventPersonalBannerClick(segmentId: String, bannerName: String) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventPersonalBannerClick) {
            param("Name", bannerName)
            param("segment_id", segmentId)
            param("is_widget", "true")
        }
    AppMetrica.reportEvent(eventPersonalBannerClick, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("Name", bannerName)
        put("segment_id", segmentId)
        put("is_widget", "true")
    })
}

/**
 * Reports the deeplink tap of a personal banner, with the same keys as the banner tap.
 */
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

/**
 * Reports a popular category tap; ScreenName is always main and the category is also sent as Name.
 */
fun eventPopularCategoriesClick(category: String) {
    setDefaultParams()
    if (sendFirebaseEvent)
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
 * Reports a tap on a food pairing on the product card; isWidget is sent as a string on both
 * backends.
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

/**
 * Reports scrolling product images; the position is shifted from 0-based to 1-based, so the first
 * image is reported as 1 of totalImages.
 */
fun eventProductImageScroll(screenName: String, position: Int, totalImages: Int) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent(eventProductImageScroll) {
            param("ScreenName", screenName)
            param("position", (position + 1).toString())
            param("total_images", totalImages.toString())
        }
    AppMetrica.reportEvent(eventProductImageScroll, hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("ScreenName", screenName)
        // AppMetrica gets the 1-based position and the total as Ints; Firebase gets them as
        // strings.
        put("position", position + 1)
        put("total_images", totalImages)
    })
}

/**
 * Reports the product screen with the full product field set; unlike the booked-screen event,
 * discount and price are strings on both backends.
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
            // The unificators are skipped in Firebase when null or empty; the map below stores
            // them regardless.
            if (!staticUnificator.isNullOrEmpty()) param("static_unificator", staticUnificator)
            if (!unificator.isNullOrEmpty()) param("unificator", unificator)
            param("Category_id", sectionId)
            // Same cashback rule as the other product events: 7 becomes "7", and 0 or less becomes
            // "".
            param("IncreasedCashbackPercent", if (increasedCashbackPercent > 0) increasedCashbackPercent.toString() else "")
            itemId?.let { param("ItemId", it) }
            isGalvaVel?.let { param("is_review_expert", it.toString()) }
            param("is_analog_available", isHaveAnalogs.toString())
            param("ExtendedRating", Bundle().apply {
                // The rating entries are copied into a nested Bundle for Firebase; the map below
                // receives the rating map itself.
                extendedRating.forEach { (key, value) -> putString(key, value) }
            })
            param("is_customer_choice", isCustomerChoice.toString())
            param("fine_rare", isFineRear.toString())
            param("is_gift_for_promo", isGiftForPromo.toString())
            param("spec_price", specPrice.toString())
            param("CategoryName1", categoryName1)
            // A null floatingDiscount is an empty string on both backends; otherwise Firebase gets
            // "true" or "false" and AppMetrica gets the Boolean.
            param("floating_discount", floatingDiscount?.toString() ?: "")
            param("frc_is_recoblock_below_in_product_card", isRecoblockBelowInProductCard.toString())
        }
    AppMetrica.reportEvent("ProductScreenAppear", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("Bitrix_id", bitrixId)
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
        put("ItemId", itemId)
        isGalvaVel?.let { put("is_review_expert", it.toString()) }
        // These flags go into the map as Boolean values, while Firebase receives strings.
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

/**
 * Reports a promo banner tap on the product screen; ScreenName is always "product screen".
 */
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
 * Reports opening promo details on the product screen; every call sends the same Name,
 * growing_discount.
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

/**
 * Reports a tap on a product badge on the product screen, with the badge name as Name.
 */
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

/**
 * Reports the profile screen with only the default fields.
 */
fun eventProfileScreenAppear() {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent("ProfileScreenAppear") {}
    AppMetrica.reportEvent("ProfileScreenAppear", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
    })
}

/**
 * Reports a promo screen; Firebase skips a null name or id, and the map stores them as null.
 */
fun eventPromoScreenAppear(name: String?, promoId: String?) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent("PromoScreenAppear") {
            name?.let { param("Name", it) }
            promoId?.let { param("Promo_id", it) }
        }
    AppMetrica.reportEvent("PromoScreenAppear", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("Name", name)
        put("Promo_id", promoId)
    })
}

/**
 * Reports a brand screen; the brand name is optional.
 */
fun eventBrandScreenAppear(name: String?) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent("BrandScreenAppear") {
            name?.let { param("Name", it) }
        }
    AppMetrica.reportEvent("BrandScreenAppear", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("Name", name)
    })
}

/**
 * Reports copying a promo code, with its text and screen.
 */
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

/**
 * Reports a rejected promo code, with its text and screen.
 */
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

/**
 * Reports an accepted promo code, with its text and screen.
 */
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
 * Reports opening a push from the push list under the PushListPushOpen event name; the title
 * becomes Name, and is_widget is always "true".
 */
fun eventPushClick(
    pushTitle: String?,
    pushText: String?,
    pushDeeplink: String?,
) {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent("PushListPushOpen") {
            param("is_widget", "true")
            // Firebase skips an empty title, text or deeplink, while the map below gets every key,
            // including null or empty values.
            if (!pushTitle.isNullOrEmpty()) param("Name", pushTitle)
            if (!pushText.isNullOrEmpty()) param("PushText", pushText)
            if (!pushDeeplink.isNullOrEmpty()) param("PushDeeplink", pushDeeplink)
        }
    AppMetrica.reportEvent("PushListPushOpen", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("is_widget", "true")
        put("Name", pushTitle)
        put("PushText", pushText)
        put("PushDeeplink", pushDeeplink)
    })
}

/**
 * Reports the push list screen with only the default fields.
 */
fun eventPushListScreenAppear() {
    setDefaultParams()
    if (sendFirebaseEvent)
        Firebase.analytics.logEvent("PushListScreenAppear") {}
    AppMetrica.reportEvent("PushListScreenAppear", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
    })
}

/**
 * Reports opening a push notification.
 */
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
            // Name is set whenever pushTitle is non-null, even when it is empty, while PushTitle
            // above needs a non-empty value.
            pushTitle?.let { param("Name", it) }
        }
    AppMetrica.reportEvent("PushOpen", hashMapOf<String, Any?>().apply {
        setDefaultParams(this)
        put("PushTitle", pushTitle)
        put("PushText", pushText)
        put("PushDeeplink", pushDeeplink)
        put("Name", pushTitle)
    })
}

/**
 * An empty ParametersBuilder bundle logs the event with no event-specific parameters.
 */
fun eventQRScannerScreenAppear() {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            "QRScannerScreenAppear",
            ParametersBuilder().bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    AppMetrica.reportEvent(
        "QRScannerScreenAppear",
        param
    )
}

/**
 * Reports a successful QR scan with only the default fields.
 */
fun eventQRScannerScreenScanSuccessful() {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            "QRScannerScreenScanSuccessful",
            ParametersBuilder().bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    AppMetrica.reportEvent(
        "QRScannerScreenScanSuccessful",
        param
    )
}

/**
 * Reports a tap in the store rating popup with only the default fields.
 */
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

/**
 * Reports the store rating popup appearing with only the default fields.
 */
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

/**
 * Reports the friend invite screen with only the default fields.
 */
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
 * Reports the referral screen with the invite, purchase and credit counts as strings.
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

/**
 * Reports a registration step, skipping a step equal to the one sent last.
 */
fun eventRegistrationScreenAppear(regStep: String) {
    // Only consecutive repeats are dropped, so steps A, A, B, A report A, B, A.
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

    // The step is recorded only after both backends have been called, so a call that returned
    // early leaves lastSentStep unchanged.
    lastSentStep = regStep
}

/**
 * Reports the review screen with the product's rating and review count.
 */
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

/**
 * Reports a submitted review with the chosen stars.
 */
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
 * Reports a tap on the promo strip; screenName defaults to main and the text is also sent as Name.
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
 * Reports under the MainScreenCategoryClick event name, with the category also sent as Name.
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

/**
 * Reports activating search, with the screen it was activated from.
 */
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

/**
 * Reports search results with their count and sort type.
 */
fun eventSearchResultAppear(
    keyword: String?,
    searchSimilarWidgetName: String?,
    itemsCount: Int,
    sortType: String?
) {
    setDefaultParams()
    // The sort flag is read from remote config when the event fires and reported on both backends,
    // as in the category list event.
    val isBaseSortPopular = FirebaseRemoteConfig.getInstance().getBoolean("frc_is_base_sort_popular")
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            "SearchResultAppear",
            ParametersBuilder().apply {
                // Keyword and Name are both set only when keyword is non-null.
                if (keyword != null) {
                    param("Keyword", keyword)
                    param("Name", keyword)
                }
                // A null or empty widget name is sent as an empty string, so that key is present
                // on every result event.
                if (searchSimilarWidgetName != null && searchSimilarWidgetName.isNotEmpty()) {
                    param("SearchSimilarWidgetName", searchSimilarWidgetName)
                } else {
                    param("SearchSimilarWidgetName", "")
                }
                param("ItemsCount", itemsCount.toString())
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
    // The item count is a string on both backends.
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

/**
 * Reports a tap on an address that delivery is refused for, with the address text.
 */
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

/**
 * Reports an address that the search did not find, with the address text.
 */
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

/**
 * Reports the set-address tap; ScreenName is always CheckOut.
 */
fun eventShippingAddressSetClick() {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventShippingAddressSetClick,
            ParametersBuilder().apply {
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

/**
 * Reports an address being set successfully; ScreenName is always CheckOut.
 */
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

/**
 * Reports the change-shipping-date tap with only the default fields.
 */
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

/**
 * Reports a chosen shipping date and interval; Firebase gets the cost and flag as strings,
 * AppMetrica as Int and Boolean.
 */
fun eventShippingDateSetClick(shippingDate: String, shippingCost: Int, isFreeCostAvailable: Boolean, intervalCode: String, intervalName: String) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventShippingDateSetClick,
            ParametersBuilder().apply {
                param("ShippingDate", shippingDate)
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
    param["ShippingCost"] = shippingCost
    param["IsFreeCostAvailable"] = isFreeCostAvailable
    param["IntervalCode"] = intervalCode
    param["IntervalName"] = intervalName
    AppMetrica.reportEvent(
        eventShippingDateSetClick,
        param
    )
}

/**
 * Reports a change of shipping method, with the new method.
 */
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

/**
 * Reports a tap on a street search result; ScreenName is always CheckOut.
 */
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
 * Reports the list of similar items for a product; FromScreen is always Cart.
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

/**
 * Reports replacing a product with a similar item, with the same product fields minus FromScreen.
 */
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

/**
 * Reports a tap inside a story; is_widget is the string "true" in Firebase and the Boolean true in
 * AppMetrica.
 */
fun eventStoryClick(storyId: String?, name: String?, storyDeeplink: String?) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventStoryClick,
            ParametersBuilder().apply {
                if (storyId != null) {
                    param("StoryId", storyId)
                }
                if (name != null) {
                    param("Name", name)
                }
                if (storyDeeplink != null) {
                    param("StoryDeeplink", storyDeeplink)
                }
                param("is_widget", "true")
                // storyId is written to Name after name, so Firebase ends with Name equal to
                // storyId when given, otherwise name.
                if (storyId != null) {
                    param("Name", storyId)
                }
            }.bundle
        )
    }

    val param = hashMapOf<String, Any?>()
    setDefaultParams(param)
    param["StoryId"] = storyId
    param["Name"] = name
    param["StoryDeeplink"] = storyDeeplink
    param["is_widget"] = true
    // This later assignment makes Name equal to storyId in the map, even when storyId is null.
    param["Name"] = storyId
    AppMetrica.reportEvent(
        eventStoryClick,
        param
    )
}

/**
 * Reports opening a story; Firebase skips null fields and the map stores them as null.
 */
fun eventStoryOpen(storyId: String?, name: String?) {
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(
            eventStoryOpen,
            ParametersBuilder().apply {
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
    param["StoryId"] = storyId
    param["Name"] = name
    AppMetrica.reportEvent(
        eventStoryOpen,
        param
    )
}

/**
 * Reports a successful login with the method and the contact used.
 */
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

/**
 * Keys for the express-mode and login-status default fields, used by both setDefaultParams
 * overloads.
 */
private const val paramIsExpressModeEnable = "isExpressModeEnable"

private const val paramLoginStatus = "login_status"

/**
 * Reports a placed order with its totals, shipping and availability.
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
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventSuccessfulOrder) {
            param("CheckoutSum", checkoutSum)
            // A null cart discount is reported as "0" on both backends.
            param("CartDiscount", cartDiscount ?: "0")
            param("OrderId", orderId)
            creditsUsed?.let { param("CreditsUsed", it) }
            // milesUsed goes to Firebase as a string and to AppMetrica as an Int.
            milesUsed?.let { param("MilesUsed", it.toString()) }
            creditsAccrued?.let { param("CreditsAccrued", it) }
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
        creditsUsed?.let { this["CreditsUsed"] = it }
        milesUsed?.let { this["MilesUsed"] = it }
        creditsAccrued?.let { this["CreditsAccrued"] = it }
        shippingMethod?.let { this["ShippingMethod"] = it }
        shippingCost?.let { this["ShippingCost"] = it }
        shippingDate?.let { this["ShippingDate"] = it }
        shopStatus?.let { this["ShopStatus"] = it }
        // City is written even when null; this replaces the City already copied from the shared
        // cityName, while Firebase skips a null city.
        this["City"] = city
        // The available item count is an Int in the map and a string in Firebase.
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
    // Turns the notification flag into one string used for both backends, so both get "true" or
    // "false".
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
    // Reports the banner tap on the order confirmation screen with only the default fields.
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
    // Reports a tutorial step, with the step passed through unchanged.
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
 * Reads the Varioqub flag named test and reports it to AppMetrica only; there is no Firebase event
 * and no Firebase default refresh, though the map still gets the shared fields.
 */
fun eventVarioqubConfig() {
    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        val testFlagValue: Boolean = Varioqub.getBoolean("test")

        this["test_flag_value"] = testFlagValue
        AppMetrica.reportEvent(eventVarioqubConfig, this)
    }
}

/**
 * Reports the wine store list, with an optional product id and the screen it was opened from.
 */
fun eventVinothequeListScreenAppear(bitrixId: String?, fromScreen: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("VinothequeListScreenAppear") {
            if (!bitrixId.isNullOrEmpty()) {
                param("Bitrix_id", bitrixId)
            }
            param("FromScreen", fromScreen)
        }
    }

    with(HashMap<String, Any?>()) {
        setDefaultParams(this)

        // The private putString helper leaves Bitrix_id out when it is null or empty, the same
        // rule the Firebase branch uses.
        putString("Bitrix_id", bitrixId)
        this["FromScreen"] = fromScreen

        AppMetrica.reportEvent("VinothequeListScreenAppear", this)
    }
}

/**
 * Reports the wine store map, with the same fields and rules as the list screen event.
 */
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

/**
 * Reports opening the app from a web link; every link component is a required string passed
 * through as given, and path is also sent as Name.
 */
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
 * Reports a booking screen for an event; each field is optional and skipped by Firebase when null.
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

/**
 * Reports a tap on a product characteristic; article becomes ItemId, section becomes CategoryName1
 * and the characteristic title becomes Name.
 */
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
            // The unificators are left out of both backends when null.
            staticUnificator?.let { param("static_unificator", it) }
            unificator?.let { param("unificator", it) }
            param("Category_id", sectionId)
            param("CategoryName1", section)
            param("ProductPrice", price)
            param("ProductName", name)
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
 * Writes the value only when it is non-null and non-empty, so a missing value leaves any earlier
 * entry for the key in place rather than clearing it.
 */
private fun MutableMap<String, Any?>.putString(name: String, value: String?) {
    if (!value.isNullOrEmpty()) {
        this[name] = value
    }
}

/**
 * Sends a custom string attribute to the AppMetrica user profile; a null value sends nothing, so
 * an earlier value for the attribute is not cleared.
 */
fun reportYandexMetricaProperty(propertyName: String, value: String?) {
    value?.let { _value ->
        with(UserProfile.newBuilder()) {
            apply(Attribute.customString(propertyName).withValue(_value))

            AppMetrica.reportUserProfile(build())
        }
    }
}

/**
 * Sends a custom Boolean attribute to the AppMetrica user profile on every call.
 */
fun reportYandexMetricaPropertyBoolean(propertyName: String, value: Boolean) {
    with(UserProfile.newBuilder()) {
        apply(Attribute.customBoolean(propertyName).withValue(value))

        AppMetrica.reportUserProfile(build())
    }
}

/**
 * Rebuilds the Firebase default event parameters from the shared vars; the bundle is built on
 * every call but installed only when Firebase logging is on, and events logged afterwards carry
 * these fields.
 */
fun setDefaultParams() {
    val bundle = Bundle()
    // City, FavoritesCount and CartCount are added only when non-empty, so a default installed
    // earlier for them stays in place.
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
    // The express-mode flag is written on every call, as "true" or "false".
    bundle.putString(paramIsExpressModeEnable, isExpressModeEnable.toString())

    if (sendFirebaseEvent) {
        Firebase.analytics.setDefaultEventParameters(bundle)
    }
}

/**
 * Copies the shared context into an AppMetrica parameter map; empty values are left out through
 * putString, while login status and express mode are always written.
 */
fun setDefaultParams(eventParameters: MutableMap<String, Any?>) {
    eventParameters.putString("City", cityName)
    eventParameters[paramLoginStatus] = loginStatus.value
    eventParameters.putString("Client_id", clientId)
    eventParameters.putString("FavoritesCount", favoritesCount)
    eventParameters.putString("CartCount", cartCount)
    eventParameters.putString("Gold_id", goldId)
    eventParameters[paramIsExpressModeEnable] = isExpressModeEnable.toString()
}


/**
 * Logs a Firebase purchase for a single item: the item price and the event value are both price
 * times quantity, so 2 units at 450 give price 900 in the item and value 900L.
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
        // item_category is set only when type is non-null.
        type?.run {
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, this)
        }
        putInt(FirebaseAnalytics.Param.PRICE, price * quantity)
        putLong(FirebaseAnalytics.Param.QUANTITY, quantity.toLong())
    }

    items.add(item)

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.PURCHASE) {
            param(FirebaseAnalytics.Param.TRANSACTION_ID, orderId)
            param(FirebaseAnalytics.Param.CURRENCY, "RUB")
            param(FirebaseAnalytics.Param.VALUE, (price * quantity).toLong())
            param(FirebaseAnalytics.Param.ITEMS, items.toTypedArray())
        }
    }
}

/**
 * Reports an AppMetrica purchase of a single product: actual and original prices are per unit,
 * revenue is price times quantity, country goes into the product payload and city into the order
 * payload, so 2 units at 700 instead of 900 give revenue 1400.0 and quantity 2.0.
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
    val product = ECommerceProduct(article)
        .setName(name)
        .setActualPrice(ECommercePrice(ECommerceAmount(price.toDouble(), "RUB")))
        .setOriginalPrice(ECommercePrice(ECommerceAmount(oldPrice.toDouble(), "RUB")))
        .setPayload(countryPayload)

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
   // The city payload belongs to the order, not to the product, so AppMetrica shows it at order
   // level.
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
