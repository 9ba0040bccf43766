package app.welvetro

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.events.EventBannerApi
import ru.telnelio.wine.service.repository.entities.api.events.EventHallHintApi

sealed class ScreenEvent : ContentState {

    /**
     * Every field is nullable, so one event can carry a partial result or only an error.
     */
    data class OnListLoaded(
        val events: List<Any>?,
        val hallHint: EventHallHintApi?,
        val dates: List<Any>?,
        val filters: List<Any>?,
        val banner: EventBannerApi?,
        val error: String?,
        val errorFilter: String?
    ) : ScreenEvent()

    data class OnLoadChanged(val isLoading: Boolean) : ScreenEvent()
}
