/*
 * Immutable state of the cart screen, holding loaded cart data, item lists split by availability,
 * gift and banner models, and favourite ids. The display strings for prices and discounts are
 * derived from cartItem in the class body, so each copy() computes them again. They are not
 * constructor parameters, so equals, hashCode and copy ignore them.
 */
package cart

import app.cart2.CartItem
import app.cart2.CartItemItem
import app.cart2.CartMessageItem
import app.cart2.GiftItem
import app.cart2.ReferralBannerItem
import app.catalog.model.ListItem
import app.user.InitialDataEntity
import cart.remote.CartSmall
import ru.telnelio.wine.features.cart.items.CartGrowingDiscountBannerItem
import java.text.NumberFormat
import java.util.Locale

data class CartViewState(
    val isLoaded: Boolean = false,
    val cityName: String? = null,
    val cartItem: CartItem? = null,
    val cartMessageItem: CartMessageItem? = null,
    val cartGrowingDiscountBannerItem: CartGrowingDiscountBannerItem? = null,
    val availableItems: List<CartItemItem> = emptyList(),
    val notAvailableItems: List<CartItemItem> = emptyList(),
    val isExpressBooking: Boolean = false,
    val giftItems: List<CartItemItem> = emptyList(),
    val giftItem: GiftItem? = null,
    val defaultMessage: InitialDataEntity? = null,
    val referralBanner: ReferralBannerItem? = null,
    val tvGrowingDiscountBannerTitle: String? = null,
    val tvGrowingDiscountBannerBackgroundColor: String? = null,
    val gfItems: List<ListItem> = emptyList(),
    val productsInCard: List<CartSmall> = emptyList(),
    val favoritesIds: List<Long> = emptyList()
) {
    /**
     * Formats with US grouping, then swaps commas for spaces. For example, 12345.5 becomes
     * "12,345.5", then "12 345.5 ₽". Without a cartItem the text is "".
     */
    val priceText: String = cartItem?.let {
        var str = NumberFormat.getNumberInstance(Locale.US).format(it.cartPrice)
        str = str.replace(',', ' ')
        "$str ₽"
    } ?: ""
    val oldPriceText: String = cartItem?.let {
        var str = NumberFormat.getNumberInstance(Locale.US).format(it.cartPriceOld)
        str = str.replace(',', ' ')
        "$str ₽"
    } ?: ""
    /**
     * Formats addPoints, not a quantity, using the same grouping and no currency sign. For
     * example, 1500 becomes "1 500".
     */
    val cartQuantityText: String = cartItem?.let {
        var str = NumberFormat.getNumberInstance(Locale.US).format(it.addPoints)
        str = str.replace(',', ' ')
        str
    } ?: ""
    /**
     * Formats discountAction, not discountCart, with a leading minus. For example, 2500 becomes
     * "-2 500 ₽".
     */
    val discountCartText: String = cartItem?.let {
        var str = NumberFormat.getNumberInstance(Locale.US).format(it.discountAction)
        str = str.replace(',', ' ')
        "-$str ₽"
    } ?: ""
    /**
     * Formats discountLoyalty the same way. For example, 300 becomes "-300 ₽".
     */
    val discountLoyaltyText: String = cartItem?.let {
        var str = NumberFormat.getNumberInstance(Locale.US).format(it.discountLoyalty)
        str = str.replace(',', ' ')
        "-$str ₽"
    } ?: ""
}
