package app.devsettings

import app.ui.base.ResultState

/**
 * Event that indicates that user tries to select new server
 */
internal sealed class ServerSelectionEvent : ResultState {
    /**
     * Reducing this event also emits ServerSelected to ProfileHost before updating state.
     */
    data class OnServerSelected(val serverUrl: String) : ServerSelectionEvent()
}
