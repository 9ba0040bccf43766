/*
 * Loads numbered pages as list positions become visible and appends each page's items to one
 * accumulated list, which it exposes as a Flow together with a loading Flow. onIndexVisible
 * decides when to fetch. loadNextPage runs the load on the IO dispatcher while a flag blocks
 * another fetch, and reset returns to page 1 with an empty list.
 */
package app.ui.base

import app.catalog.model.ListItem
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class PageLoader(
    private val load: suspend (page: Int) -> PaginationResult,
    private val prefetchDistance: Int = 1,
    private val allPagesLoaded: suspend () -> Unit = {}
) {
    private var nextPage = 1
    private var totalPageCount = 1
    val isLoading = AtomicBoolean(false)
    private val itemsState = MutableStateFlow(emptyList<ListItem>())

    private val loadingState = MutableStateFlow(false)
    internal val items = itemsState as Flow<List<ListItem>>
    internal val isLoadingFlow = loadingState as Flow<Boolean>

    private suspend fun loadNextPage() {
        // totalPageCount starts at 1 so page 1 always passes; with 3 total pages, nextPage is 4
        // after page 3 loads, and 3 < 3 stops further loads.
        if (!isLoading.get() && nextPage - 1 < totalPageCount) {
            loadingState.value = true
            isLoading.set(true)
            withContext(Dispatchers.IO) {
                try {
                    val result = load(nextPage)
                    totalPageCount = result.totalPageCount
                    itemsState.emit(itemsState.value + result.items)
                    nextPage++
                } finally {
                    isLoading.set(false)
                    loadingState.value = false
                }
            }
        }
    }

    suspend fun onIndexVisible(
        index: Int
    ) {
        // Fetch the next page once the visible index is within prefetchDistance of the end
        if (index >= itemsState.value.size - prefetchDistance) {
            loadNextPage()
        }
        // Still at the end with nothing left to fetch
        if (index >= itemsState.value.size - prefetchDistance && !isLoading.get() && nextPage > totalPageCount) {
            allPagesLoaded()
        }
    }

    internal fun reset() {
        this.nextPage = 1
        this.totalPageCount = 1
        this.isLoading.set(false)
        this.itemsState.value = emptyList()
    }
}
