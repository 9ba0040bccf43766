/*
 * Literal text that resolves to itself without reading resources.
 */
package app.ui.text

internal data class SimpleTextResource(
    val text: String
) : TextResource()
