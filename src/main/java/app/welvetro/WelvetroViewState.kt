/*
 * Immutable snapshot of the screen: the mapped list, hall hint, date groups, filters, empty-list
 * messages, a counter raised on each loaded list, and the loading flag.
 */
package app.welvetro

import app.catalog.model.ListItem
import app.event.DateItem
import app.event.EventHallHintItem
import app.event.FiltersItem

data class WelvetroViewState(
    val events: List<ListItem>? = null,
    val hallHint: EventHallHintItem? = null,
    val dates: List<DateItem>? = null,
    val filters: List<FiltersItem>? = null,
    val stores: List<ListItem>? = null,
    val emptyError: String? = null,
    val emptyErrorFilter: String? = null,
    val cnt: Int = 0,
    val isLoading: Boolean = false
)
