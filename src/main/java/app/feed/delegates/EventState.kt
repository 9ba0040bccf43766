package app.feed.delegates

import app.ui.base.ContentState

/**
 * Sealed, so a when over EventState must handle both load results.
 */
sealed class EventState : ContentState {
    data class OnListLoaded(
        val events: List<ChatData?>?,
        val error: String?
    ) : EventState()

    data class OnStoresLoaded(
        val stores: List<ChatData?>? = null,
        val error: String? = null
    ) : EventState()
}
