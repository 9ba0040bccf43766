/*
 * Content states carrying a loaded event list or store list, each with an optional error.
 */
package app.feed.delegates

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.events.EventApi
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi

sealed class EventState : ContentState {
    /**
     * Unlike OnStoresLoaded, neither field has a default, so both must be passed.
     */
    data class OnListLoaded(
        val events: List<EventApi>?,
        val error: String?
    ) : EventState()

    data class OnStoresLoaded(
        val stores: List<StoreApi>? = null,
        val error: String? = null
    ) : EventState()
}
