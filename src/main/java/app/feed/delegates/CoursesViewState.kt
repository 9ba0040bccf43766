package app.feed.delegates

import app.event.EventItem

/**
 * Null fields mean that part of the state has not been loaded yet.
 */
data class CoursesViewState(
    val events: List<EventItem>? = null,
    val stores: List<StoreItem>? = null,
    val emptyError: String? = null
)
