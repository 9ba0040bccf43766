/*
 * Rating entry whose name, value, type and three hint fields are all nullable strings, including
 * the value itself.
 */
package app.product2

data class ProductRatingEntity(
    val name: String?,
    val value: String?,
    val type: String?,
    val hintTitle: String?,
    val hintImage: String?,
    val hintText: String?
)
