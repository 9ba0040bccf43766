/*
 * Product statistic fields with integer discount and price; only volume may be null.
 */
package product.statistic

data class ProductToStatistic(
    val itemId: String,
    val productDiscount: Int,
    val available: String,
    val productPrice: Int,
    val productName: String,
    val stars: String,
    val reviewCount: String,
    val volume: String?
)
