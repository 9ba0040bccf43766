/*
 * Holds one popular category tile in the catalog list: its label, SVG image, deep link and color
 * strings.
 */
package app.popular

import android.content.res.ColorStateList
import android.graphics.Color
import app.catalog.model.ListItem

data class PopularItem(
    private val id: String,
    val text: String,
    val imageSvg: String,
    val deepLink: String,
    val backgroundColor: String,
    private val tapColor: String
) : ListItem {
    override val itemId: String = id
    /**
     * Computed once from the constructor properties and reused as diffHash.
     */
    private val cachedHashCode = hashCode()

    override val diffHash: Int get() = cachedHashCode

    /**
     * An unparsable tap color falls back to black instead of throwing.
     */
    val tapColorStateList: ColorStateList = try {
        ColorStateList.valueOf(Color.parseColor(tapColor))
    } catch (e: Exception) {
        ColorStateList.valueOf(Color.parseColor("#000000"))
    }
}
