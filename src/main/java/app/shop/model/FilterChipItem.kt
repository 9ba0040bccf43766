package app.shop.model

import app.catalog.FilterItem
import app.catalog.model.ListItem

/**
 * A filter of the full filter list that opens its own screen: its title, what is chosen, and the
 * help that the (i) button shows.
 */
data class FilterChipItem(
    val title: String,
    val description: String,
    val filter: FilterItem,
    val filterHint: HintAction?,
) : ListItem {
    val showDescription: Boolean get() = description.isNotEmpty()
    val showHint: Boolean get() = filterHint != null
    override val itemId: String get() = filter.id
    override val diffHash: Int get() = hashCode()

    data class HintAction(val title: String, val text: String)
}
