package mapsearch

import app.ui.base.ListState

sealed class MapSearchEvent : ListState {
    /**
     * The search text typed on the shops host; the list keeps the shops that match it.
     */
    data class Results(val query: String) : MapSearchEvent()
}
