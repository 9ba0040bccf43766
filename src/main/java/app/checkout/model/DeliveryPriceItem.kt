/*
 * Immutable holder of a list of integer prices and one message string.
 */
package app.checkout.model

data class DeliveryPriceItem(
    val deliveryPrices: List<Int>,
    val mess: String
)
