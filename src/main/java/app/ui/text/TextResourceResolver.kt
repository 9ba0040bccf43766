/*
 * Resolves a TextResource to a String by its subtype; TextResource is sealed, so each new subtype
 * needs a branch here.
 */
package app.ui.text

import android.content.res.Resources

fun TextResource.resolve(
    resources: Resources
): String {
    // Plurals pass quantity twice: to choose the form and as the format argument.
    return when (val text = this) {
        is SimpleTextResource ->
            text.text

        is StringResIdTextResource ->
            resources.getString(text.id)

        is PluralTextResource ->
            resources.getQuantityString(
                text.id,
                text.quantity,
                text.quantity
            )

        is FormattedTextResource ->
            resources.getString(
                text.id,
                text.value
            )

        is IntArgTextResource ->
            resources.getString(
                text.id,
                text.value
            )

        is CompositeTextResource ->
            resources.getString(
                text.id,
                *(text.values.map {
                    // Nested resources resolve first, so composites may contain composites.
                    it.resolve(resources)
                }.toTypedArray())
            )
    }
}
