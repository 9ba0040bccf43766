/*
 * A suspend saveBlocks takes API block objects; observeBlocks exposes ContentItem lists as a
 * StateFlow.
 */
package app.cache

import app.mainblock.ContentItem
import kotlinx.coroutines.flow.StateFlow
import ru.telnelio.wine.service.repository.entities.api.main.MainBlockCommonApi

interface HomeCache {
    fun observeBlocks(): StateFlow<List<ContentItem>>
    suspend fun saveBlocks(blocks: List<MainBlockCommonApi>)
}
