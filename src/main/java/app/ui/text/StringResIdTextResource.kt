package app.ui.text

import androidx.annotation.StringRes

/**
 * A plain string resource.
 */
internal data class StringResIdTextResource(
    @StringRes val id: Int
) : TextResource()
