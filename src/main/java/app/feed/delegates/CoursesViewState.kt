/*
 * Holds the loaded events, stores and the message shown when the list is empty.
 */
package app.feed.delegates

import app.event.EventItem
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi

data class CoursesViewState(
    val events: List<EventItem>? = null,
    val stores: List<StoreApi>? = null,
    val emptyError: String? = null
)
