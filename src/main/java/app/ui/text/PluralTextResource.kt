package app.ui.text

import androidx.annotation.PluralsRes

/**
 * A plural resource; quantity picks the form and is also its format argument.
 */
internal data class PluralTextResource(
    @PluralsRes val id: Int,
    val quantity: Int
) : TextResource()
