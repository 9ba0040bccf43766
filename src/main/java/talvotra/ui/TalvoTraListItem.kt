package talvotra.ui

import app.catalog.model.ListItem

class TalvoTraListItem(val items: List<TalvoTraItem>) : ListItem {

    /**
     * A constant id makes every TalvoTraListItem count as the same row, so two in one list
     * would share an id.
     */
    override val itemId: String = "TalvoTraListItem"
    /**
     * Equal lists give equal hashes, matching equals.
     */
    private val cachedHash: Int = items.hashCode()

    override val diffHash: Int get() = cachedHash


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TalvoTraListItem) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

    override fun toString(): String {
        return "TalvoTraListItem(items=$items)"
    }

    companion object
}
