/*
 * List item for the filter state that picks its colors and padding from the applied filter count.
 * A count of zero or below counts as not applied.
 */
package app.catalog2

import ru.telnelio.wine.R

import app.catalog.model.ListItem

data class CatalogFilterStateItem(
    val appliedFiltersCount: Int,
) : ListItem {

    val isApplied: Boolean = appliedFiltersCount > 0

    val primaryColorRes: Int = if (isApplied) R.color.bg5 else R.color.bg6
    val secondaryColorRes: Int = if (isApplied) R.color.bg5 else R.color.bg0
    val accentColorRes: Int = if (isApplied) R.color.bg0 else R.color.bg6
    val paddingDp: Int = if (isApplied) 8 else 12

    /**
     * The id is constant, so every instance is the same list item and a count change shows up only
     * through diffHash.
     */
    override val itemId = "catalog_filter_state_item"
    override val diffHash: Int get() = cachedHashCode
    private val cachedHashCode: Int = hashCode()

    companion object {
    }
}
