/*
 * Holds the display data for a cart shield and converts its optional colour strings into colour
 * ints once, at construction, so binding code can read them directly.
 */
package app.cart.shield

import android.graphics.Color
import app.catalog.model.ListItem

data class CartShieldItem(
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
) : ListItem {
    override val itemId: String = this.shieldId
    /**
     * Data class hashCode covers every constructor property, so a change in any of them gives a
     * new diffHash.
     */
    override val diffHash: Int = hashCode()

    val hasIcon: Boolean = icon != null

    // Text start padding is smaller when an icon precedes the label
    val iconPadding: Int = if (hasIcon) 3 else 5
    /**
     * A null or unparsable string falls back to white: for example, "zzz" makes parseColor throw
     * and yields Color.WHITE.
     */
    val shieldColorValue: Int = shieldColor?.let {
        try {
            Color.parseColor(it)
        } catch (_: Exception) {
            Color.WHITE
        }
    } ?: Color.WHITE

    val shieldTextColorValue: Int = shieldTextColor?.let {
        try {
            Color.parseColor(it)
        } catch (_: Exception) {
            Color.BLACK
        }
    } ?: Color.BLACK
}
