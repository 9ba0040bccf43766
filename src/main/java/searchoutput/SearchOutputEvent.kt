package searchoutput

import app.ui.base.ListState

sealed class SearchOutputEvent : ListState {
    /** The text typed, once typing has paused. */
    data class SearchQuery(val query: String) : SearchOutputEvent()
}
