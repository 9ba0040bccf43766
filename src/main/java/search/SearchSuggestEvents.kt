package search

import app.ui.base.ContentState
import app.ui.base.ResultState
import app.ui.base.UiEvent
import ru.telnelio.wine.service.api.responses.suggests.ResponseSuggests
import ru.telnelio.wine.service.database.entity.SearchSuggestRoomEntity

/**
 * Suggestions loaded for word: the server's answer (null for the local-only path) and the stored
 * recent queries.
 */
sealed class SearchState : ContentState {
    data class OnSuggestProductLoaded(
        val suggestionsResponse: ResponseSuggests?,
        val word: String,
        val entityList: List<SearchSuggestRoomEntity>,
    ) : SearchState()
}

/**
 * Taps in the suggestion list.
 */
sealed class SuggestAction : ResultState {
    data class OnQuerySelected(val query: String) : SuggestAction()
    data object OnClearSuggestions : SuggestAction()
}

/**
 * Navigation the suggestion list asks of its screen.
 */
sealed class SearchAction : UiEvent {
    data class ShowSearchResult(val query: String) : SearchAction()
}
