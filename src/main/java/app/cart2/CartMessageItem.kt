/*
 * Holds the texts the cart shows for an empty cart, similar items, discount popups, the share
 * tooltip and unavailable items.
 */
package app.cart2

data class CartMessageItem(
    val simCartEmptyHeader: String,
    val simCartEmptyTitle: String,
    val hasSimilarButtonText: String,
    val noSimilarButtonText: String,
    val hasSimilarItemText: String,
    val noSimilarItemText: String,
    val withoutDiscount: String,
    val withoutDiscountPopupHeader: String,
    val withoutDiscountPopup: String,
    val cartShareTooltip: String,
    val noAvailableItems: String
)
