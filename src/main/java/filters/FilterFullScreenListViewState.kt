/*
 * Holds the state of a full-screen filter list. It derives the hit-count text, whether the edits
 * are worth applying, which filters are shown and whether any shown filter is selected.
 */
package filters

import ru.telnelio.wine.R

import app.shop.model.FilterCheckItem
import app.shop.model.FilterChipItem
import app.catalog.model.ListItem
import app.ui.text.TextResource

data class FilterFullScreenListViewState(
  val originalFilters: List<ListItem> = emptyList(),
  val filters: List<ListItem> = emptyList(),
  val isLoading: Boolean = false,
  val itemsCount: Int = 0,
  val isExpressModeEnabled: Boolean = false,
  val isOnScreen: Boolean = false
) {
  val itemsCountText = TextResource.createPlural(
    R.plurals.catalog_hits_quantity,
    itemsCount
  )

  /**
   * Edits count only when at least one item would match, e.g. changed filters with itemsCount 0
   * give false.
   */
  val hasChanges = originalFilters != filters && itemsCount > 0

  /**
   * Only check rows are ever hidden; every chip row stays.
   */
  val visibleFilters = filters.filter {
    // we don't want to show promo sales/monosort on screen
    it !is FilterCheckItem
        || (it.filter.id != "monosort"
        && it.filter.id != "sale"
        && it.filter.slug != "promo_sales")
  }

  /**
   * Looks only at visible filters, so a checked hidden sale row leaves this false.
   */
  val hasSelectedFilter = visibleFilters.any {
    (it is FilterCheckItem && it.filter.isChecked)
        || (it is FilterChipItem && it.filter.hasSelection)
  }
}
