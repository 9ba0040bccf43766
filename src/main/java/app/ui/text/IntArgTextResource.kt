package app.ui.text

import androidx.annotation.StringRes

/**
 * The string id is formatted with a single number.
 */
internal data class IntArgTextResource(
    @StringRes val id: Int,
    val value: Int
) : TextResource()
