/*
 * Pairs a name with a hex colour string stored without its leading '#', and turns that string into
 * an Android colour int when asked.
 */
package app.event

import android.graphics.Color
import app.catalog.model.ListItem

class FilterItemItemMetro(
    val name: String,
    private val color: String
) : ListItem {

    override val itemId: String = name + color

    override val diffHash: Int = hashCode()

    /**
     * Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", so "FF0000" gives opaque red. Any string
     * it rejects falls back to opaque black.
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
        if (other !is FilterItemItemMetro) return false

        if (name != other.name) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterItemItemMetro(name=$name, color=$color)"
    }
}
