/*
 * Holds a shield's label, colors and optional icon, and computes its gravity and color ints once,
 * when the item is constructed.
 */
package app.catalog3

import android.graphics.Color
import android.view.Gravity

data class ShieldProductSnippetItem(
    val shieldId: String,
    val shieldColor: String?,
    val shieldTextColor: String?,
    val shieldLabel: String,
    val icon: String?,
) {
    val hasIcon = icon != null
    val gravity = if (hasIcon) Gravity.LEFT else Gravity.RIGHT
    /**
     * A null or unparseable background color falls back to white, because parseColor throws and
     * the catch returns Color.WHITE.
     */
    val shieldColorInt = shieldColor?.let {
        try {
            Color.parseColor(it)
        } catch (e: Exception) {
            Color.WHITE
        }
    } ?: Color.WHITE

    /**
     * The text color falls back to black in the same way.
     */
    val shieldTextColorInt = shieldTextColor?.let {
        try {
            Color.parseColor(it)
        } catch (e: Exception) {
            Color.BLACK
        }
    } ?: Color.BLACK
}
