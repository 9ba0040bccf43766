/*
 * String resource whose format arguments are other text resources, resolved recursively.
 */
package app.ui.text

import androidx.annotation.StringRes

internal class CompositeTextResource(
    @StringRes val id: Int,
    val values: Array<out TextResource>
) : TextResource()
