/*
 * Holds the display state of one vintage row and derives from it the resources the card delegate
 * applies: the border colour comes from selection, and the label and icon tint come from
 * availability. Equality and the hash cover all four constructor values, and diffHash stores that
 * hash once at construction.
 */
package app.vintage

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import app.ui.text.TextResource

class VintageItem(
    val text: TextResource,
    private val isSelected: Boolean,
    val bitrixId: Long,
    private val availability: Availability,
) : ListItem {
    override val itemId = bitrixId.toString()
    val strokeColor = if (isSelected) R.color.blue else R.color.grey200
    /**
     * This when is exhaustive over the sealed Availability, so a new subtype will not compile here
     * or in tintColor until both map it.
     */
    val availabilityText = when (availability) {
        Availability.Available -> TextResource.createResource(R.string.available)
        Availability.Reserved -> TextResource.createResource(R.string.reserved)
        Availability.NotAvailable -> TextResource.createResource(R.string.not_available)
    }
    val tintColor = when (availability) {
        Availability.Available -> R.color.green
        Availability.Reserved -> R.color.orange
        Availability.NotAvailable -> R.color.red
    }

    sealed class Availability {
        data object Available : Availability()
        data object NotAvailable : Availability()
        data object Reserved : Availability()
    }

    /**
     * This runs during init, after the constructor properties it reads are set, and since they are
     * all vals it stays equal to hashCode().
     */
    override val diffHash: Int = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VintageItem) return false

        if (text != other.text) return false
        if (isSelected != other.isSelected) return false
        if (bitrixId != other.bitrixId) return false
        if (availability != other.availability) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + bitrixId.hashCode()
        result = 31 * result + availability.hashCode()
        return result
    }

    override fun toString(): String {
        return "VintageItem(" +
                "text=$text, " +
                "isSelected=$isSelected, " +
                "bitrixId=$bitrixId, " +
                "availability=$availability" +
                ")"
    }

}
