/*
 * Holds the states a screen receives: a loaded result for an events list, or a change in loading.
 */
package app.welvetro

import app.ui.base.ContentState
import ru.telnelio.wine.service.api.responses.events.EventsDatesApi
import ru.telnelio.wine.service.api.responses.events.EventsFilterApi
import ru.telnelio.wine.service.repository.entities.api.events.EventApi
import ru.telnelio.wine.service.repository.entities.api.events.EventBannerApi
import ru.telnelio.wine.service.repository.entities.api.events.EventHallHintApi

sealed class ScreenEvent : ContentState {

    /**
     * Every field is nullable, so consumers must handle a missing events list, hint, dates,
     * filters or banner; errors for the list and for the filters arrive as separate strings.
     */
    data class OnListLoaded(
        val events: List<EventApi>?,
        val hallHint: EventHallHintApi?,
        val dates: List<EventsDatesApi>?,
        val filters: List<EventsFilterApi>?,
        val banner: EventBannerApi?,
        val error: String?,
        val errorFilter: String?
    ) : ScreenEvent()

    /**
     * Signals only whether loading is in progress and carries no content.
     */
    data class OnLoadChanged(val isLoading: Boolean) : ScreenEvent()
}
