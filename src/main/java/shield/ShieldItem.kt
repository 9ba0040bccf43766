/*
 * Models one shield label row and resolves its optional color strings to color ints once, at
 * construction.
 */
package shield

import android.graphics.Color
import app.catalog.model.ListItem

data class ShieldItem(
    val shieldId: String,
    val tooltipText: String?,
    val tooltipTextColor: String?,
    val tooltipButtonText: String?,
    val tooltipButtonTextColor: String?,
    val shieldColor: String?,
    val shieldTextColor: String?,
    val shieldLabel: String,
    val deeplink: String?,
    val icon: String?,
    val isNeedShowBottomSheet: Boolean
) : ListItem {

    /**
     * The shield id doubles as the list item id.
     */
    override val itemId: String = shieldId

    /**
     * Computed once from the constructor properties and reused as the diff hash.
     */
    private val hashKey = hashCode()
    override val diffHash: Int
        get() = hashKey

    val hasIcon: Boolean = icon != null

    // Smaller start padding of the label when an icon is shown
    val padding: Int = if (hasIcon) 3 else 5

    /**
     * A null or unparseable shield color falls back to white.
     */
    val shieldColorInt: Int = if (shieldColor != null) {
        try {
            Color.parseColor(shieldColor)
        } catch (e: Exception) {
            Color.WHITE
        }
    } else {
        Color.WHITE
    }

    /**
     * The text color falls back to black in the same way.
     */
    val shieldTextColorInt: Int = if (shieldTextColor != null) {
        try {
            Color.parseColor(shieldTextColor)
        } catch (e: Exception) {
            Color.BLACK
        }
    } else {
        Color.BLACK
    }
}
