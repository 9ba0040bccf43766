/*
 * Turns search query events into a list of suggestion rows for the search screen. Events from
 * SearchOutput reach processOutputEvent and are re-emitted. A query input starts coroutines that
 * load stored suggestions or fetch remote ones, then send an OnSuggestProductLoaded state.
 * mapEvent routes that state to buildSuggestState, which rebuilds items. All handlers read and
 * copy the shared currentState, and onCleared disposes the output subscription.
 */
package search

import app.gravity.GravityFieldRepository
import kotlinx.coroutines.launch
import app.logging.Logger
import app.result.Result
import ru.telnelio.wine.R
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ListState as OutputEvent
import app.ui.base.SubscriptionBag
import app.ui.base.ViewEvent
import ru.telnelio.wine.service.api.requests.gravityfield.KeywordSearchRequest
import ru.telnelio.wine.service.database.entity.SearchSuggestRoomEntity
import ru.telnelio.wine.service.repository.entities.api.suggests.SuggestsProductApi
import searchoutput.SearchOutput
import searchoutput.SearchOutputEvent as SearchInput
import app.search.SearchRepository
import app.search.SearchSuggestItem
import app.search.SearchTitleItem
import app.ui.text.TextResource

class SearchSuggestPresenter(
    searchOutput: SearchOutput,
    private val searchRepository: SearchRepository,
    private val gravityFieldRepository: GravityFieldRepository,
) : BaseViewModel<SearchSuggestViewState>() {

    private val subscriptions = SubscriptionBag()

    init {
        // The subscription goes into the bag so that onCleared can dispose it with the presenter.
        searchOutput.subscribe(subscriptions, ::processOutputEvent)
    }

    override fun getDefaultState(): SearchSuggestViewState = SearchSuggestViewState()

    /**
     * Errors never change the screen; the current list stays as it is.
     */
    override fun mapError(event: ErrorState): SearchSuggestViewState = currentState

    /**
     * Events of any other type leave the state unchanged.
     */
    override fun mapEvent(event: ViewEvent): SearchSuggestViewState {
        return when (event) {
            is SearchState -> buildSuggestState(event)
            is SuggestAction -> handleSuggestAction(event)
            is SearchInput -> handleSearchInput(event)
            else -> currentState
        }
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }

    private fun buildSuggestState(state: SearchState): SearchSuggestViewState = when (state) {
        is SearchState.OnSuggestProductLoaded -> {
            val productItemList = state.suggestionsResponse
                ?.data
                ?.products
                ?.let { products ->
                    products.map { productsItem: SuggestsProductApi ->
                        val staticUrl = localRepository.configStaticUrl
                        productToItem(
                            product = productsItem,
                            page = staticUrl,
                            text = state.word,
                            correction = state.suggestionsResponse?.data?.correction.orEmpty()
                        )
                    }
                }.orEmpty()
            val currentState = this.currentState
            // Row order is fixed. A non-empty word gives up to five matching suggestions. An empty
            // word with stored entries gives a clearable history title and up to five entries.
            // Wine products come last, under their own title. For example, the word "ro" with 8
            // matches and 3 products gives 5 + 1 + 3 = 9 rows.
            val items = buildList {
                if (state.word.isNotEmpty()) {
                    val all = state.suggestionsResponse?.data?.sts.orEmpty()
                    addAll(all.matchItems(state.word).take(5))
                } else if (state.entityList.isNotEmpty()) {
                    add(SearchTitleItem(TextResource.createResource(R.string.search_last_querys), isNeedClearVisible = true))
                    addAll(state.entityList.map { it.entityToItem(state.word) }.take(5))
                }
                if (productItemList.isNotEmpty()) {
                    add(SearchTitleItem(TextResource.createResource(R.string.search_wines_title), isNeedClearVisible = false))
                    addAll(productItemList)
                }
            }
            currentState.copy(items = items)
        }
    }

    private fun handleSearchInput(input: SearchInput): SearchSuggestViewState = when (input) {
        is SearchInput.SearchQuery -> {
            // If query is empty, we load locally stored suggestions
            if (input.query.isEmpty()) {
                // For an empty query, stored history is sent with no remote response, so only
                // history rows and no products appear.
                scope.launch {
                    val localStSuggests = searchRepository.getLocalSuggestions()
                    val suggestionsResponse = null
                    sendEvent(SearchState.OnSuggestProductLoaded(suggestionsResponse, input.query, localStSuggests))
                }
            }

            // Load suggestions from API
            scope.launch {
                // A failed fetch is only logged, and the previous list stays on screen.
                val apiResult = searchRepository.fetchSuggests(input.query)
                when (apiResult) {
                    is Result.Success -> {
                        val localStSuggests: List<SearchSuggestRoomEntity> = if (input.query.isEmpty()) {
                            searchRepository.getLocalSuggestions()
                        } else {
                            emptyList()
                        }
                        val suggestionsResponse = apiResult.value
                        sendEvent(SearchState.OnSuggestProductLoaded(suggestionsResponse, input.query, localStSuggests))
                    }
                    is Result.Failure -> Logger.logDebugThrowable(apiResult.error)
                }
            }

            // The list is not updated here; it changes only when the loaded event arrives later.
            currentState
        }
    }

    private fun handleSuggestAction(action: SuggestAction): SearchSuggestViewState = when (action) {
        is SuggestAction.OnQuerySelected -> {
            scope.launch {
                // The keyword search request runs in its own coroutine and does not delay showing
                // the search result.
                gravityFieldRepository.search(KeywordSearchRequest(action.query).createJson(localRepository))
            }
            sendEventThen(SearchAction.ShowSearchResult(query = action.query))
            currentState
        }
        is SuggestAction.OnClearSuggestions -> {
            scope.launch {
                searchRepository.clearSuggestions()
            }
            // Removes the clearable history title and every suggestion row. The wines title has
            // isNeedClearVisible false, so it stays, and so do rows of any other type.
            currentState.copy(items = currentState.items.filterNot { it is SearchTitleItem && it.isNeedClearVisible || it is SearchSuggestItem })
        }
    }

    private fun processOutputEvent(event: ViewEvent) {
        // The cast requires every output event to be a ListState; any other type throws
        // ClassCastException.
        emitEvent(event as OutputEvent)
    }

    interface PresenterHolder {
        fun getPresenter(): SearchSuggestPresenter
    }
}
