/*
 * Recent search queries: read them, add one, or clear them all; each call suspends.
 */
package app.profile.dao

import ru.telnelio.wine.service.database.entity.SearchSuggestRoomEntity

interface SearchSuggestDao {
    suspend fun getRecent(): List<SearchSuggestRoomEntity>

    suspend fun insert(searchSuggestRoomEntity: SearchSuggestRoomEntity)

    suspend fun clearHistory()
}
