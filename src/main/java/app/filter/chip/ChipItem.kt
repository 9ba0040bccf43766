package app.filter.chip

import app.catalog.model.ListItem

/**
 * A preset range of a range filter shown as a chip: tapping it selects min..max.
 */
data class ChipItem(
    val title: String,
    val min: Float?,
    val max: Float?,
    val isSelected: Boolean,
) : ListItem {
    override val itemId: String get() = title
    override val diffHash: Int get() = hashCode()
}
