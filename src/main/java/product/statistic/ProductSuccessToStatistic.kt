/*
 * Holds one product's statistic fields as text, all nullable except productName, plus item count,
 * checkout sum and order id.
 */
package product.statistic

data class ProductSuccessToStatistic(
    val itemId: String?,
    val productDiscount: String?,
    val available: String?,
    val productPrice: String?,
    val productName: String,
    val stars: String?,
    val reviewCount: String?,
    val volume: String?,
    val itemsCount: String?,
    val checkoutSum: String?,
    val orderId: String?
)
