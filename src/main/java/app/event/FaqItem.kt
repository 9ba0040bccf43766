/*
 * Holds one list entry of four strings, identified for diffing by its title and compared by value
 * over all four.
 */
package app.event

import app.catalog.model.ListItem

class FaqItem(
    val title: String,
    val text: String,
    val titleMax: String,
    val textMax: String,
) : ListItem {

    override val itemId: String = title

    /**
     * This is a snapshot of hashCode taken at construction. Two entries with the same title but
     * different text share an itemId but differ in diffHash, which marks their content as changed.
     */
    override val diffHash: Int = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaqItem) return false

        if (title != other.title) return false
        if (text != other.text) return false
        if (titleMax != other.titleMax) return false
        if (textMax != other.textMax) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + titleMax.hashCode()
        result = 31 * result + textMax.hashCode()
        return result
    }

    override fun toString(): String {
        return "FaqItem(title=$title, text=$text, titleMax=$titleMax, textMax=$textMax)"
    }
}
