package app.welvetro

import app.event.FilterItemItem
import app.ui.base.ResultState

/**
 * What the user changes in the tastings filters: a day, the items of some filters, one filter
 * removed, or all of them cleared.
 */
sealed class FilterEvent : ResultState {
    data class DateSelected(val date: String?) : FilterEvent()
    data class FiltersSelected(val filters: Map<String, List<FilterItemItem>>) : FilterEvent()
    data class FilterRemoved(val key: String) : FilterEvent()
    data object FiltersCleared : FilterEvent()
}
