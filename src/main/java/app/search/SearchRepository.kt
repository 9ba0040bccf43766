/*
 * Search suggestions: those from the backend for a query, the recent queries kept on the device,
 * recording a searched query, and clearing that history.
 */
package app.search

import app.result.Result
import ru.telnelio.wine.service.api.responses.suggests.ResponseSuggests
import ru.telnelio.wine.service.database.entity.SearchSuggestRoomEntity

interface SearchRepository {
    suspend fun fetchSuggests(query: String): Result<ResponseSuggests?>
    suspend fun getLocalSuggestions(): List<SearchSuggestRoomEntity>
    suspend fun searchByQuery(query: String)
    suspend fun clearSuggestions()
}
