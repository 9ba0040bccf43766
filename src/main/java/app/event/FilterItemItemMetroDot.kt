/*
 * Wraps a single hex colour string that serves as identity, whole content and hash, so two dots
 * with the same string are equal.
 */
package app.event

import android.graphics.Color
import app.catalog.model.ListItem

class FilterItemItemMetroDot(
    private val color: String
) : ListItem {

    override val itemId: String = color

    override val diffHash: Int = hashCode()

    /**
     * Adds the '#' prefix and parses the result; a rejected string falls back to opaque black.
     */
    fun getColorInt(): Int {
        return try {
            Color.parseColor("#${color}")
        } catch (exception: Exception) {
            Color.parseColor("#000000")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterItemItemMetroDot) return false

        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "FilterItemItemMetroDot(color=$color)"
    }
}
