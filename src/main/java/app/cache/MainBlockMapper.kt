/*
 * Turns raw blocks into display items and publishes them as one list. saveBlocks walks the input
 * in order and picks a typed API object by each block's type. It fills that object and hands it to
 * the matching entity's fromApi, keeping only non-null results. The finished list replaces the
 * state flow's value, which observeBlocks exposes read-only, so collectors see the latest complete
 * list.
 */
package app.cache

import app.mainblock.ContentItem
import app.mainblock.MainBlockKsnEntity
import app.mainblock.MainBlockSectionEntity
import app.mainblock.MainBlockSetEntity
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.telnelio.wine.service.repository.entities.api.main.MainBlockCommonApi
import ru.telnelio.wine.service.repository.entities.api.main.MainBlockKsnApi
import ru.telnelio.wine.service.repository.entities.api.main.MainBlockKsnValueApi
import ru.telnelio.wine.service.repository.entities.api.main.MainBlockSectionApi
import ru.telnelio.wine.service.repository.entities.api.main.MainBlockSetApi
import ru.telnelio.wine.service.repository.entities.api.main.MainBlockSetValueApi

class MainBlockMapper(private val gson: Gson) : HomeCache {

    private val blocksState = MutableStateFlow<List<ContentItem>>(emptyList())

    override fun observeBlocks(): StateFlow<List<ContentItem>> {
        return blocksState.asStateFlow()
    }

    override suspend fun saveBlocks(blocks: List<MainBlockCommonApi>) {
        val entities = mutableListOf<ContentItem>()
        // Advances once per input block, even when fromApi returns null, so kept items can have
        // gaps. For three blocks where the second is dropped, the items get sort 0 and 2, and the
        // counter ends at 3.
        var sortCounter = 0
        blocks.forEach {
            when (it.type) {
                "block" -> {
                    val setApi = MainBlockSetApi().apply {
                        type = it.type
                        request = it.request
                        sort = sortCounter++
                        if (it.value != null) {
                            // A value that Gson cannot parse throws here. blocksState then stays
                            // unchanged, because it is only assigned after the loop.
                            values = gson.fromJson(it.value, MainBlockSetValueApi::class.java)
                        }
                    }
                    MainBlockSetEntity.fromApi(setApi)?.let(entities::add)
                }

                "ksn" -> {
                    val ksnApi = MainBlockKsnApi().apply {
                        type = it.type
                        request = it.request
                        sort = sortCounter++
                        if (it.value != null) {
                            values = gson.fromJson(it.value, MainBlockKsnValueApi::class.java)
                        }
                    }
                    MainBlockKsnEntity.fromApi(ksnApi)?.let(entities::add)
                }

                else -> {
                    val bannerApi = MainBlockSectionApi().apply {
                        type = it.type
                        request = it.request
                        sort = sortCounter++
                        if (it.value != null) values = it.value.toString()
                    }
                    MainBlockSectionEntity.fromApi(bannerApi)?.let(entities::add)
                }
            }
        }
        if (entities.size > 1)
            entities.sortWith(BlockSortComparator(sortCounter))
        blocksState.value = entities
    }


    // Compares the counter with itself, so every pair is equal and the insertion order is kept.
    class BlockSortComparator(private val sortCounter: Int) : Comparator<ContentItem> {
        override fun compare(firstBlock: ContentItem, secondBlock: ContentItem) = (sortCounter compareTo sortCounter)
    }

}
