/*
 * An immutable data class holding a cart-level snapshot: prices, quantities, discounts, coupon,
 * text and error messages, and banner and bottom-sheet flags.
 */
package app.cart2

/**
 * Because it is a data class, equality and hashCode compare every constructor field.
 */
data class CartItem(
        val city: String,
        val cartPrice: Int,
        val cartPriceOld: Int,
        val cartMinPrice: Int,
        val cartQuantity: Int,
        val cartAvailable: Boolean,
        val discountCart: String,
        val discountLoyalty: Int,
        val discountAction: Int,
        val addPoints: Int,
        val coupon: String,
        val text: String,
        val error: String,
        val isCashback: Boolean,
        val cartQuantityAvailable: Int,
        val cartQuantityNotAvailable: Int,
        val minSumBanner: Boolean,
        val referralBanner: Boolean,
        val imageBottomSheet: String,
        val textBottomSheet: String,
        val deeplinkBottomSheet: String,
        val onlyDelivery: Boolean
)
