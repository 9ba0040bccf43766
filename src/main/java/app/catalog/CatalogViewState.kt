/*
 * Derives everything the catalog screen renders from its constructor inputs: the chip row, the
 * sheet mode and the visibility flags. Every derived val is computed once, in declaration order,
 * when the object is built, so a copy() with new inputs recomputes all of them. The chip row
 * gathers a sorting chip, a filter counter and the quick filters, then orders them with a
 * multi-key sort. The loading flags and the items list pick the sheet mode, which the other flags
 * are read beside.
 */
package app.catalog

import app.catalog.model.ListItem
import app.catalog2.CatalogFilterStateItem
import app.catalog2.CatalogQuickFilterItem
import app.catalog2.CatalogSortingItem
import cart.remote.CartSmall
import sorting.SortItem

/**
 * Неизменяемый view state экрана каталога.
 */
data class CatalogViewState(
    val items: List<ListItem> = emptyList(),
    val filters: List<ListItem> = emptyList(),
    val isItemsLoading: Boolean = true,
    val isFiltersLoading: Boolean = true,
    val filteredItemsCount: Int = 0,
    val sorting: List<SortItem> = emptyList(),
    val productsInCart: List<CartSmall> = emptyList(),
    val isFiltersVisible: Boolean,
    val additionalText: String? = null,
    val additionalTitle: String? = null,
    /** Title экрана. */
    val title: String?,
    val favoritesIds: List<Long> = emptyList()
) {
    /**
     * Количество активных фильтров.
     */
    private val activeFilterCount: Int = filters.count { it is CatalogQuickFilterItem && it.isTypeSelectable }

    /** Выбранная сортировка (первая помеченная isSelected). */
    val selectedSorting: SortItem? = sorting.firstOrNull { it.isSelected }

    /** Title выбранной сортировки (null, если ничего не выбрано). */
    val selectedSortingTitle: String? = selectedSorting?.title

    /** Показывать ли элемент сортировки: есть варианты сортировки и фильтры видимы. */
    private val hasSelectedSorting: Boolean = sorting.isNotEmpty() && isFiltersVisible

    /**
     * Отображаемый список: элемент сортировки, счётчик фильтров и быстрые фильтры,
     * упорядоченные по ключам сортировки ниже.
     */
    val displayItems: List<ListItem> = filters
        .filter { it is CatalogQuickFilterItem && (it.isQuickFilter || it.isTypeSelectable) }
        .let { quickItems ->
            val parts = mutableListOf<ListItem>()
            // displayItems must stay declared below hasSelectedSorting, selectedSorting and
            // activeFilterCount, because a val declared later would still hold false, null or 0
            // when it is read here.
            if (hasSelectedSorting) {
                // The sorting chip is marked when the selected option is not the first one, or
                // when nothing is selected, since null never equals a non-null first option.
                parts.add(CatalogSortingItem(isSelected = selectedSorting != sorting.firstOrNull(), sorting = sorting))
            }
            if (isFiltersVisible) {
                parts.add(CatalogFilterStateItem(activeFilterCount))
            }
            parts.addAll(quickItems)
            parts
        }
        .sortedWith(
            compareBy<ListItem>(
                { sortKeyNotSorting(it) },
                { sortKeyNotCounter(it) },
                { sortKeyFilterUnselected(it) },
                { sortKeyFilterPosition(it) }
            )
        )

    /**
     * compareBy puts false before true, so the sorting chip sorts first and the counter second.
     */
    private fun sortKeyNotSorting(item: ListItem) = item !is CatalogSortingItem
    private fun sortKeyNotCounter(item: ListItem) = item !is CatalogFilterStateItem
    /**
     * Next come selectable quick filters without sortTop, then everything else by ascending
     * sortTop, with a missing sortTop counted as Int.MAX_VALUE. sortedWith is stable, so ties keep
     * the order they were added in.
     */
    private fun sortKeyFilterUnselected(item: ListItem): Boolean =
        !(item is CatalogQuickFilterItem && item.type.sortTop == null && item.isTypeSelectable)
    private fun sortKeyFilterPosition(item: ListItem): Int =
        if (item is CatalogQuickFilterItem) (item.type.sortTop ?: Int.MAX_VALUE) else Int.MAX_VALUE

    /** Режим bottom sheet. null — режим не задан. */
    private val sheetMode: CatalogSheetMode? = when {
        (isItemsLoading || isFiltersLoading) && items.isEmpty() -> CatalogSheetMode.FullScreen
        // This is reached with items already present, for example during a reload, so the list
        // stays visible under a bottom sheet.
        isItemsLoading -> CatalogSheetMode.Bottom
        else -> null
    }

    val isBottomSheet: Boolean = sheetMode == CatalogSheetMode.Bottom
    val isFullScreen: Boolean = sheetMode == CatalogSheetMode.FullScreen
    val hasItems: Boolean = items.isNotEmpty()

    val showAdditionalText: Boolean = !isItemsLoading && additionalText != null
    val showAdditionalTitle: Boolean = items.isNotEmpty() && !isItemsLoading && additionalTitle != null
    /**
     * For example, when items are empty, both loads have finished and there is no additional text,
     * the empty-filters state is shown.
     */
    val showNoFilters: Boolean = items.isEmpty() && !isItemsLoading && !isFiltersLoading && !showAdditionalText

    /** Режим показа bottom sheet. */
    sealed class CatalogSheetMode {
        data object Bottom : CatalogSheetMode()
        data object FullScreen : CatalogSheetMode()
    }
}
