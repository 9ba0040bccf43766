/*
 * Immutable pair of required strings, a type and its text, with value-based equality.
 */
package app.product2

data class ProductDeliveryBlockItemEntity(
    val type: String,
    val text: String
)
