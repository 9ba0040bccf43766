package app.multilist

import app.catalog.FilterItem
import app.catalog2.FilterListCheckboxItem

/**
 * The rows of a multi-list filter: each item followed by its sub-items, indented. A row keeps the
 * selection it has in [current]; a row not in [current] takes the filter's own.
 */
fun FilterItem.MultiList.buildItems(current: List<FilterListCheckboxItem>): List<FilterListCheckboxItem> {
    val selection = current.associate { it.value to it.isSelected }
    return items.flatMap { item ->
        listOf(FilterListCheckboxItem(item.value, item.title, selection[item.value] ?: item.isSelected)) +
            item.subItems.map { FilterListCheckboxItem(it.value, it.title, selection[it.value] ?: it.isSelected, true) }
    }
}
