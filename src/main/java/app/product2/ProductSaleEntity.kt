/*
 * Promotion data in which every field is nullable, including the integer promo id and the Boolean
 * bottom-sheet flag, so callers must handle null.
 */
package app.product2

data class ProductSaleEntity(
    val promoId: Int?,
    val name: String?,
    val shieldType: String?,
    val giftBgImg: String?,
    val giftPicture: String?,
    val deeplink: String?,
    val tooltipText: String?,
    val imageBottomSheet: String?,
    val textBottomSheet: String?,
    val growingDiscountBannerText: String?,
    val isBottomSheet: Boolean?,
)
