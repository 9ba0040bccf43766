/*
 * Turns catalog filters into list rows, and joins the query strings of those rows back into one
 * string. toViewItems puts a pick-up-today row first, then a check row for each selectable filter
 * and a chip row for every other filter.
 */
package filters

import app.catalog.FilterItem
import app.shop.model.FilterCheckItem
import app.shop.model.FilterChipItem
import app.shop.model.PickUpTodayState
import app.catalog.model.ListItem
import app.text.StringUtils

internal fun List<FilterItem>.toViewItems(pickUpTodayState: PickUpTodayState?): List<ListItem> {
  // Selectable filters with slug express get no row of their own; the leading pick-up-today row is
  // added instead.
  val items = filterNot {
    it is FilterItem.SelectableItem && it.slug == "express"
  }.map {
    when (it) {
      is FilterItem.SelectableItem -> {
        FilterCheckItem(
          id = it.filterId,
          title = it.filterTitle,
          filter = it,
        )
      }

      else -> {
        FilterChipItem(
          description = it.displayText,
          title = if (it is FilterItem.MultiList) it.filterTitle else it.title,
          filter = it,
          filterHint = it.hint?.run {
            FilterChipItem.HintAction(
              title = title,
              text = text
            )
          },
        )
      }
    }
  }

  return buildList {
    // A null state still yields a PickUpTodayState(false) row, so the result always has at least
    // one row.
    add(pickUpTodayState ?: PickUpTodayState(false))
    addAll(items)
  }
}

fun List<ListItem>.joinStoreIds(): String {
  val filterItems = mapNotNull { item ->
    when (item) {
      is FilterCheckItem -> item.filter.query
      is FilterChipItem -> item.filter.query
      else -> null
    }
  }
  // Queries are concatenated with no separator; rows of other types are skipped.
  val joinToString = filterItems.joinToString("") { it }
  return StringUtils.stripDelimiter(joinToString, "&")
}
