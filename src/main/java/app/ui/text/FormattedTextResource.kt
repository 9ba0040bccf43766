/*
 * String resource formatted with one string argument when resolved.
 */
package app.ui.text

import androidx.annotation.StringRes

internal data class FormattedTextResource(
    @StringRes val id: Int,
    val value: String
) : TextResource()
