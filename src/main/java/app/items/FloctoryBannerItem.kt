/*
 * Holds a banner's text, colors and image as a list entry. Its hex color strings are turned into
 * color ints, falling back to black text and a white background when a string cannot be parsed.
 */
package app.items

import android.graphics.Color
import androidx.annotation.ColorInt
import app.catalog.model.ListItem

data class FloctoryBannerItem(
    val text: String,
    val textColorHex: String,
    val backgroundColorHex: String,
    val image: String
) : ListItem {

    /**
     * Data-class hash of the four constructor values, computed once when the object is created.
     */
    private val cachedHashCode = hashCode()

    override val itemId: String = "TimerItem"

    override val diffHash: Int
        get() = cachedHashCode

    @ColorInt
    val textColor =
        try {
            Color.parseColor(textColorHex)
        } catch (ex: IllegalArgumentException) {
            Color.BLACK
        }

    @ColorInt
    val backgroundColor =
        try {
            Color.parseColor(backgroundColorHex)
        } catch (ex: IllegalArgumentException) {
            Color.WHITE
        }

    companion object

}
