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

/**
 * Parameter keys are sent verbatim to the analytics backends. Changing a value starts a new key
 * rather than renaming the old one.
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

private var lastSentStep: String = ""

var clientId: String? = null

var goldId: String? = null

var cartCount: String? = null

var favoritesCount: String? = null

var cityName: String? = null

var isExpressModeEnable = false

/**
 * Every Firebase call in this file is gated on this flag. AppMetrica reports are sent regardless
 * of it.
 */
private var sendFirebaseEvent: Boolean = false

/**
 * Event name values are the keys the backends group events by. Editing a string splits that
 * event's history under two names.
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

private var loginStatus: LoginStatus = LoginStatus.LOGGED_OUT

fun eventAddToCartTransitionCartClick(screenName: String){
    // This parameterless call runs before the flag check, so it happens even when Firebase is off.
    // The map overload below fills the AppMetrica parameters.
    setDefaultParams()
    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventAddToCartTransitionCartClick) {
            param(SCREEN_NAME_PARAM, screenName)
        }
    }
    // AppMetrica gets its own map because its API takes a Map, while Firebase takes a Bundle built
    // by the logEvent DSL.
    val eventParameters = HashMap<String, Any>()
    setDefaultParams(eventParameters)
    eventParameters[SCREEN_NAME_PARAM] = screenName
    AppMetrica.reportEvent(eventAddToCartTransitionCartClick, eventParameters)
}

/**
 * Fires the GA4 select_promotion event. The same name fills both promotion_name and creative_name,
 * and cnt goes into creative_slot.
 */
fun eCommerceSelectPromotionFB(id: String, name: String?, cnt: String?) {
    Bundle().apply {
        putString("promotion_id", id)
        putString("promotion_name", name)
        putString("creative_name", name)
        putString("creative_slot", cnt)
        // The location is fixed to "Main" for every caller.
        putString("location_id", "Main")
    }.also {
        if (sendFirebaseEvent) {
            Firebase.analytics.logEvent("select_promotion", it)
        }
    }
}

fun eCommerceViewCartFB(
    cartItems: List<CartItemItem>,
    cartPrice: String,
) {
    // The item bundles are built even when the flag is off; only the final event is skipped.
    ArrayList<Bundle>().apply {
        cartItems.forEach {
            Bundle().apply {
                putString("item_id", it.article)
                putString("item_name", it.name)
                putString("item_category", it.type)
                // This is the line total, not the unit price: quantity 3 at price 500 reports
                // 1500.0.
                putDouble("price", it.quantity * it.price.toDouble())
                putLong("quantity", it.quantity.toLong())
            }.also { add(it) }
        }
        if (sendFirebaseEvent) {
            Bundle().apply {
                putString("currency", "RUB")
                putDouble("value", cartPrice.toDouble())
                // map { it } copies the list so it can become an array. Bundle is Parcelable, so
                // it fits putParcelableArray.
                putParcelableArray("items", map { it }.toTypedArray())
            }.also {
                Firebase.analytics.logEvent("view_cart", it)
            }
        }
    }
}

/**
 * GA4 purchase event. Its value is the caller's cartPrice and is not recomputed from the items, so
 * it can differ from their sum.
 */
fun eCommercePurchaseFB(cartItems: List<BasketItem>, cartPrice: Double, orderId: String, shipping: String) {
    ArrayList<Bundle>().apply {
        cartItems.forEach {
            Bundle().apply {
                putString("item_id", it.article)
                putString("item_name", it.name)
                // The line total uses the discounted price: quantity 2 at priceWithDiscount 750
                // reports 1500.0. The multiplication happens in the operands' own type before
                // conversion.
                putDouble("price", (it.quantity * it.priceWithDiscount).toDouble())
                putLong("quantity", it.quantity.toLong())
            }.also { add(it) }
        }
        Bundle().apply {
            putString("transaction_id", orderId)
            putString("currency", "RUB")
            putDouble("value", cartPrice)
            // Shipping is passed through as the caller's string, with no numeric conversion.
            putString("shipping", shipping)
            putParcelableArray("items", map { it }.toTypedArray())
        }.also {
            if (sendFirebaseEvent) {
                Firebase.analytics.logEvent("purchase", it)
            }
        }

    }
}

/**
 * GA4 begin_checkout. The item shape matches purchase, but there is no transaction_id or shipping.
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
                // Same parsing rule as view_cart: a non-numeric cartPrice throws here.
                putDouble("value", cartPrice.toDouble())
                putParcelableArray("items", map { it }.toTypedArray())
            }.also {
                Firebase.analytics.logEvent("begin_checkout", it)
            }
        }
    }
}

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
            // A null cartPrice is reported as a value of 0.0 rather than omitting the key.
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
 * GA4 add_to_cart for a single item. There is no quantity key, and value equals the unit price.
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
        // item_variant carries the country and item_brand the manufacturer. A null is stored as-is
        // here, unlike in the wishlist event.
        putString("item_variant", country)
        putString("item_brand", manufacturer)
        putInt("price", price)
    }.also {
        if (sendFirebaseEvent) {
            Firebase.analytics.logEvent("add_to_cart", Bundle().apply {
                putString("currency", "RUB")
                // price goes in as Int on the item but as Long for the event value.
                putLong("value", price.toLong())
                putParcelableArray("items",
                    listOf<Parcelable>(it).toTypedArray())
            })
        }
    }
}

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
        // Only here is an empty or null country left out instead of being stored.
        if (!country.isNullOrEmpty()) putString("item_variant", country)
        putString("item_brand", manufacturer)
        putInt("price", price)
        // A wishlist add always counts as quantity 1.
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
 * GA4 view_item. The item shape is the same as in add_to_cart.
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
 * Reports an AppMetrica product-details view. Nothing here depends on the Firebase flag.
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
    // Null arguments stay in the payload as null values; no key is dropped.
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
    }.also {
        // The second argument, the referrer, is always null.
        ECommerceEvent.showProductDetailsEvent(it, null).let { e ->
            AppMetrica.reportECommerce(e)
        }
    }
}

/**
 * The product payload is built the same way as in eCommerceProduct, then wrapped in a cart item.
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
        ECommerceEvent.addCartItemEvent(
            ECommerceCartItem(it, ECommercePrice(ECommerceAmount(actualPrice.toDouble(), "RUB")), 1.0)
        )
    }.also {
        AppMetrica.reportECommerce(it)
    }
}

/**
 * AppMetrica purchase. An empty cartItems list still reports an order, just with no items.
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
    ArrayList<ECommerceCartItem>().let { array ->
        cartItems.forEach {
            // Each product gets its own empty LinkedHashMap as payload. Order-level details go
            // into the order payload below.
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
        // Null values are kept in the order payload as they are. The keys differ from the product
        // payload keys.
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
            ECommerceEvent.purchaseEvent(it)
        }.also {
            AppMetrica.reportECommerce(it)
        }
    }
}
