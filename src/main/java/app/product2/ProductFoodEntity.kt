/*
 * Immutable entry with required name and image strings and a link that may be null.
 */
package app.product2

data class ProductFoodEntity(
    val name: String,
    val image: String,
    val link: String?
)
