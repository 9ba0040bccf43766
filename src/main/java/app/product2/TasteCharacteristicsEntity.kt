/*
 * Taste characteristic with a required integer value and a nullable name and code.
 */
package app.product2

data class TasteCharacteristicsEntity(
    val name: String?,
    val value: Int,
    val code: String?
)
