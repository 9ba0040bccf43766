/*
 * Cart state decoded by Gson from a JSON object, carrying prices, quantities, discounts, banner
 * flags, bottom-sheet content and messages. Each property is bound to its JSON key by
 * @SerializedName, so the Kotlin name can differ from the key, as with text for message,
 * cartMessages for new_messages and minSumBanner for min_summ_banner.
 */
package ru.telnelio.wine.service.repository.entities.api.cart

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which Gson
 * can use to build the object, leaving keys absent from the JSON at their defaults: 0 for prices
 * and counts, false for flags, an empty items list and null strings. discountCart is a string,
 * while discountLoyalty and discountAction are integers.
 */
data class CartApi(
    @SerializedName("city")
    val city: String? = null,

    @SerializedName("cart_price")
    val cartPrice: Int = 0,

    @SerializedName("cart_price_old")
    val cartPriceOld: Int = 0,

    @SerializedName("cart_min_price")
    val cartMinPrice: Int = 0,

    @SerializedName("cart_quantity")
    val cartQuantity: Int = 0,

    @SerializedName("cart_available")
    val cartAvailable: Boolean = false,

    @SerializedName("items")
    val items: List<CartItemApi> = emptyList(),

    @SerializedName("discount_cart")
    val discountCart: String? = null,

    @SerializedName("discount_loyalty")
    val discountLoyalty: Int = 0,

    @SerializedName("discount_action")
    val discountAction: Int = 0,

    @SerializedName("add_points")
    val addPoints: Int = 0,

    @SerializedName("coupon")
    val coupon: String? = null,

    @SerializedName("new_messages")
    val cartMessages: CartMessagesApi? = null,

    @SerializedName("message")
    val text: String? = null,

    @SerializedName("error")
    val error: String? = null,

    @SerializedName("is_cashback")
    val isCashback: Boolean = false,

    @SerializedName("cart_quantity_available")
    val cartQuantityAvailable: Int = 0,

    @SerializedName("cart_quantity_not_available")
    val cartQuantityNotAvailable: Int = 0,

    @SerializedName("min_summ_banner")
    val minSumBanner: Boolean = false,

    @SerializedName("refferal_banner")
    val referralBanner: Boolean = false,

    @SerializedName("image_bottomsheet")
    val imageBottomSheet: String? = null,

    @SerializedName("text_bottomsheet")
    val textBottomSheet: String? = null,

    @SerializedName("deeplink_bottomsheet")
    val deeplinkBottomSheet: String? = null,

    @SerializedName("growing_discount_banner")
    val growingDiscountBanner: CartGrowingDiscountBannerApi? = null,

    @SerializedName("only_delivery")
    val onlyDelivery: Boolean = false,
)
