/*
 * Carries a tapped characteristic's deeplink with the name and value shown for it.
 */
package app.product.characteristic

data class ProductCharacteristicClick(
	val deeplink: String,
	val name: String,
	val value: String
)
