package app.product2

/**
 * A name and hintText are required, while either icon or both may be null.
 */
data class SpecialCharacteristicEntity(
    val name: String,
    val hintText: String,              // Расшифровка
    val icoPdf: String?,               // PDF-иконка или null
    val icoSvg: String?                // SVG-иконка или null
)
