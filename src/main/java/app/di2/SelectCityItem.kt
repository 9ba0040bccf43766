package app.di2

import app.catalog.model.ListItem

/**
 * List row for one city, compared by value so that diffing can tell real changes apart.
 */
class SelectCityItem(
    val text: String,
    val shortName: String,
    val isSelected: Boolean,
) : ListItem {

    /**
     * The short name serves as the stable identity, so two rows with the same short name count as
     * the same item when diffing.
     */
    override val itemId: String = shortName

    /**
     * Computed once at construction; this works because all three properties are read-only and set
     * before the body runs.
     */
    private val cachedHash = hashCode()

    override val diffHash: Int get() = cachedHash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectCityItem) return false

        if (text != other.text) return false
        if (shortName != other.shortName) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * Standard 31-multiplier hash over the same three fields used by equals, so equal items always
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + shortName.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("SelectCityItem")
        append("(text=$text,")
        append(" shortName=$shortName,")
        append(" isSelected=$isSelected)")
    }
}
