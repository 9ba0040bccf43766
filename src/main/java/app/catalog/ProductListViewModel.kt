/*
 * Drives a paged product list screen for categories, promos, brands, cashback and search results,
 * and turns page data, the cart, favorites and server texts into CatalogViewState. A PageLoader
 * fetches raw products using a query built from the current filters and sorting. Each fetched page
 * also emits sorting, count, title and message events, and productsFlow combines the pages with
 * cart, favorites, messages and user data into OnItemsLoaded events. All events pass through
 * mapEvent into the reducers, and onStateChanged then runs the follow-up work, such as reloading
 * filters or resetting the pager. The pendingFilters map is shared between cart reduction and item
 * mapping.
 */
package app.catalog

import app.booking.ExpressBookingRepository
import app.cart.CartEvent
import app.cart.applyPendingState
import app.cart.reduce
import app.catalog.model.ListItem
import app.catalog2.CatalogQuickFilterItem
import app.favorite.flow.ProfileRepository
import app.gravity.GravityFieldRepository
import app.home.PendingCountChange
import app.hints.InitialDataRepository
import app.local.AppPreferences
import app.logging.Logger
import app.product3.ProductRepository
import app.result.Result
import app.search.SearchRepository
import app.ui.base.BaseViewModel
import app.ui.base.ListState
import app.ui.base.ErrorState
import app.ui.base.PaginationResult
import app.ui.base.PageLoader
import app.ui.base.ViewEvent
import app.user.InitialDataEntity
import com.google.gson.Gson
import com.google.gson.JsonElement
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import products.ProductDataSource
import ru.telnelio.wine.service.repository.entities.api.product.ProductApi
import ru.telnelio.wine.service.repository.entities.api.product.ProductListApi
import ru.telnelio.wine.service.repository.entities.api.product.ProductListNewMessageApi
import cart.remote.CartSmall
import sorting.SortItem
import ru.telnelio.wine.utils.plugin.eventFilterSet
import ru.telnelio.wine.utils.plugin.eventNameCategoryProductListScreenAppear
import ru.telnelio.wine.utils.plugin.eventNameSortSet
import ru.telnelio.wine.utils.plugin.eventSearchResultAppear

/**
 * Built through the assisted Factory below, so CatalogArguments are supplied when the screen opens
 * and every other dependency comes from injection. The arguments fix the request type, category,
 * initial sort, title and initial filters for the life of the view model.
 */
class ProductListViewModel @AssistedInject constructor(
    override var localRepository: AppPreferences,
    @Assisted private val arguments: CatalogArguments,
    private val catalogRepository: ProductDataSource,
    private val productRepository: ProductRepository,
    private val gson: Gson,
    private val expressBookingRepository: ExpressBookingRepository,
    private val gravityFieldRepository: GravityFieldRepository,
    private val initialDataRepository: InitialDataRepository,
    private val searchRepository: SearchRepository,
    private val profileRepository: ProfileRepository,
) : BaseViewModel<CatalogViewState>() {

    /**
     * Holds the newMessages block from the most recent successful page and starts as null. Every
     * successful page overwrites it, even with null. Because it is one of the inputs combined in
     * productsFlow, a change in its texts remaps every item already loaded.
     */
    private val viewStateFlow: MutableStateFlow<ProductListNewMessageApi?> = MutableStateFlow(null)

    /**
     * The loader lambda reads currentState each time a page is requested, not when the pager is
     * created. Reducers must therefore put new filters or sorting into the state before
     * loadFirstPage runs, or the request carries the old ones.
     */
    private val pager: PageLoader = PageLoader(
        { page ->
            val builder = StringBuilder()
            // Starts with the request type's own filter or promo query, then adds each quick
            // filter's query fragment.
            builder.append(buildSearchQuery(currentState.filters.filterIsInstance<CatalogQuickFilterItem>()))

            val selectedSorting = currentState.selectedSorting
            // Sort precedence is a sort chosen on screen, then the sort passed in the arguments,
            // then the default. Example: arguments.sort = "price" with nothing chosen appends
            // "&sort=price". Once the user picks a sorting, its own query wins.
            if (arguments.sort != null && selectedSorting == null) {
                builder.append("&sort=${arguments.sort}")
            } else if (selectedSorting != null) {
                builder.append(selectedSorting.query)
            } else {
                builder.append("&sort=${SortItem.defaultSort().code}")
            }

            // Only one leading ampersand is dropped. For example, when the search part is empty
            // the string begins "&sort=…", and this turns it into "sort=…".
            val query = builder.toString().removePrefix("&")

            // Barcode and Pdf417 searches go through searchProducts, and plain text searches go
            // through getProductsPage. Promo and Category both fetch by arguments.categoryId.
            // Brand requests pass only the page and the path "api/" plus the brand url, so the
            // query built above is not sent with them.
            val result = when (val requestType = arguments.catalogRequestType) {
                CatalogArguments.CatalogRequestType.Cashback -> {
                    catalogRepository.getCashback(page, query)
                }
                is CatalogArguments.CatalogRequestType.Search -> {
                    when (requestType.type) {
                        CatalogArguments.CatalogRequestType.Search.SearchType.Barcode,
                        CatalogArguments.CatalogRequestType.Search.SearchType.Pdf417 -> {
                            catalogRepository.searchProducts(page, query)
                        }
                        CatalogArguments.CatalogRequestType.Search.SearchType.PlainString -> {
                            catalogRepository.getProductsPage(page, query)
                        }
                    }
                }
                is CatalogArguments.CatalogRequestType.Promo,
                is CatalogArguments.CatalogRequestType.Category -> {
                    catalogRepository.getProducts(arguments.categoryId, page, query)
                }
                is CatalogArguments.CatalogRequestType.Brand -> {
                    catalogRepository.getProductsByPath(page, "api/${requestType.url}")
                }
            }

            when (result) {
                is Result.Success -> {
                    // A success with a null body ends paging, just as an empty page with zero
                    // total pages would.
                    val productsApi = result.value ?: return@PageLoader PaginationResult(emptyList(), 0)
                    // These events fire for every page that loads, not only the first. Sorting,
                    // messages, count and title are therefore refreshed again as the user scrolls.
                    sendEvent(CatalogEvent.OnSortingLoaded(productsApi.data.listSort))
                    viewStateFlow.value = productsApi.data.newMessages
                    productsApi.data
                        .totalProducts
                        ?.let { sendEvent(CatalogEvent.OnFilteredProductsCountLoaded(it)) }

                    // Only search screens get the extra title and text, the search analytics call
                    // and the deeplink command. The analytics count falls back to 0 when
                    // totalProducts is missing.
                    if (arguments.catalogRequestType is CatalogArguments.CatalogRequestType.Search) {
                        sendEvent(
                            CatalogEvent.OnAdditionalTextLoaded(
                                title = productsApi.data.newMessages?.searchTitle,
                                text = productsApi.data.newMessages?.searchText,
                            )
                        )
                        eventSearchResultAppear(
                            (arguments.catalogRequestType as CatalogArguments.CatalogRequestType.Search).query,
                            productsApi.data.newMessages?.searchTitle,
                            productsApi.data.totalProducts ?: 0,
                            currentState.selectedSortingTitle,
                        )
                        productsApi.data.deeplink?.let {
                            // Sent for every loaded page whose response carries a deeplink.
                            sendEventThen(CatalogCommand.ShowDeepLink(it))
                        }
                    }

                    // A missing name becomes an empty string. The OnTitleLoaded reducer decides
                    // whether that value replaces the current title.
                    sendEvent(
                        CatalogEvent.OnTitleLoaded(
                            title = productsApi.data.name.orEmpty()
                        )
                    )

                    // The pager keeps the raw products; they are mapped to rows in productsFlow.
                    @Suppress("UNCHECKED_CAST")
                    PaginationResult(productsApi.data.products as List<ListItem>, productsApi.data.totalPages)
                }
                is Result.Failure -> {
                    // The failure is only logged. The pager gets an empty result with zero pages,
                    // so no new rows appear and no error state is raised.
                    Logger.logDebugThrowable(result.error)
                    PaginationResult(emptyList(), 0)
                }
            }
        },
        PAGE_SIZE,
    )

    /**
     * This one instance is passed both to reduce and to applyPendingState during every
     * mapping, so both work on the same entries.
     */
    private val pendingFilters = mutableMapOf<Long, PendingCountChange>()

    /**
     * Lazy and cold. It starts producing only when init collects it with launchIn. combine hands
     * the six sources over as an untyped array, so the casts below rely on position: index 0 is
     * pager items, 1 is loading, 2 is the cart, 3 is messages, 4 is initial data and 5 is
     * favorites. Reordering the sources breaks the casts. Any one source emitting remaps the whole
     * list.
     */
    val productsFlow: Flow<CatalogEvent.OnItemsLoaded> by lazy {
        combine(
            pager.items.distinctUntilChanged(),
            pager.isLoadingFlow.distinctUntilChanged(),
            productRepository.getCartFlow().distinctUntilChanged(),
            viewStateFlow,
            initialDataRepository.stateFlow,
            profileRepository.favoriteProductIdsFlow,
        ) { values ->
            val productsApi = values[0] as? List<ProductApi> ?: emptyList()
            // The loading flag is cast without a fallback, while the other inputs fall back to
            // empty lists or null.
            val isLoading = values[1] as Boolean
            val productsInCart = values[2] as? List<CartSmall> ?: emptyList()
            val newMessages = values[3] as ProductListNewMessageApi?
            val userInfo = values[4] as? InitialDataEntity
            // Favorites feed both toProductItem and applyPendingState, so both see the same id
            // list.
            val favorites = values[5] as? List<Long> ?: emptyList()

            // Only search screens pass their query into each item, and every other request type
            // passes null.
            val customAnswer = (arguments.catalogRequestType as? CatalogArguments.CatalogRequestType.Search)?.query

            // The per-item mapping runs on Dispatchers.Default, and the result comes back to the
            // collector in scope.
            withContext(Dispatchers.Default) {
                val products = productsApi.map { productApi ->
                    val staticUrl: String = localRepository.configStaticUrl

                    // Each raw product becomes a row first. Then applyPendingState overlays cart
                    // quantities and favorites, using the same pendingFilters map that the cart
                    // reducer updates.
                    productApi.toProductItem(
                        staticUrl,
                        favorites,
                        arguments.title,
                        newMessages?.snackbarGrowingDiscount,
                        userInfo,
                        newMessages?.searchTitle,
                        customAnswer,
                        newMessages?.searchText,
                    ).applyPendingState(
                        cartProducts = productsInCart,
                        pendingProducts = pendingFilters,
                        favoritesIds = favorites,
                    )
                }

                // Cart contents and favorites travel with the items so the reducer can store them
                // in state. mapEvent later passes those stored values to the cart reducer.
                CatalogEvent.OnItemsLoaded(
                    items = products,
                    isLoading = isLoading,
                    productsInCart = productsInCart,
                    favoritesIds = favorites,
                )
            }
        }
    }

    /**
     * Non-brand screens wait for the filter request. loadFilters sends OnFilterLoaded with
     * refreshProductsAfter = true, and onStateChanged answers that with loadFirstPage. Brand
     * screens skip the filter request. They send an empty filter set with the argument filters and
     * load the first page at once.
     */
    init {
        if (arguments.isNotBrand) {
            scope.launch {
                loadFilters(arguments.filters)
            }
        } else {
            sendEvent(
                CatalogEvent.OnFilterLoaded(
                    filters = ProductListApi(),
                    additionalFilters = arguments.filters,
                    refreshProductsAfter = false,
                )
            )

            loadFirstPage()
        }

        // Each combined result is fed back as an event, so the item list reaches the screen only
        // through reduceIntent.
        productsFlow
            .onEach { sendEvent(it) }
            .launchIn(scope)

        // Only plain text searches with a non-empty query are passed to searchRepository. Barcode
        // and Pdf417 searches are not.
        if (arguments.catalogRequestType is CatalogArguments.CatalogRequestType.Search &&
            (arguments.catalogRequestType as CatalogArguments.CatalogRequestType.Search).type ==
            CatalogArguments.CatalogRequestType.Search.SearchType.PlainString
        ) {
            val query = (arguments.catalogRequestType as CatalogArguments.CatalogRequestType.Search).query

            if (!query.isNullOrEmpty()) {
                scope.launch {
                    searchRepository.searchByQuery(query)
                }
            }
        }
    }

    /**
     * Handles internal CatalogEvents and returns the next state. Most branches only copy fields,
     * but OnTitleLoaded also fires an analytics call.
     */
    private fun reduceIntent(intent: CatalogEvent): CatalogViewState {
        return when (intent) {
            is CatalogEvent.OnItemsLoaded -> {
                // Пустой результат поиска без загрузки скрывает фильтры
                val showFilters = if (intent.items.isEmpty() &&
                    arguments.catalogRequestType is CatalogArguments.CatalogRequestType.Search &&
                    !intent.isLoading
                ) false else arguments.isNotBrand

                // Items are stored after normalizeDividers. Cart and favorites from the same
                // emission are stored beside them.
                currentState.copy(
                    items = intent.items.normalizeDividers(),
                    isItemsLoading = intent.isLoading,
                    productsInCart = intent.productsInCart,
                    isFiltersVisible = showFilters,
                    favoritesIds = intent.favoritesIds,
                )
            }
            is CatalogEvent.OnLoading -> {
                // OnLoading leaves the state unchanged.
                currentState
            }
            is CatalogEvent.OnFilterLoaded -> {
                // Rebuilds the whole filter list from the server's JSON. The current filter types,
                // the initial filter map and the express store name from preferences are passed in
                // as well. The resulting filters replace the old ones entirely.
                val filters: List<JsonElement> = intent.filters.filters
                val filterList = currentState.filters.filterIsInstance<CatalogQuickFilterItem>().map { it.type }

                val filterItems = filters
                    .buildFilters(
                        currentFilters = filterList,
                        initialFiltersMap = intent.additionalFilters,
                        gson = gson,
                        express = localRepository.expressBookingStoreName,
                    )
                    .map { it.toFilterState() }

                // The loading flag stays on if a load was already running or if a page reload will
                // follow. A null allCount becomes 0.
                currentState.copy(
                    filters = filterItems,
                    isItemsLoading = currentState.isItemsLoading || intent.refreshProductsAfter,
                    isFiltersLoading = false,
                    filteredItemsCount = intent.filters.allCount ?: 0,
                )
            }
            is CatalogEvent.OnSortingLoaded -> {
                // The sort list is rebuilt from the server's list, the current sorting and the
                // sort given in the arguments.
                currentState.copy(
                    sorting = intent.sorting.buildSortList(
                        currentState.sorting,
                        arguments.sort,
                    ),
                )
            }
            is CatalogEvent.OnExpressOrderModeDisabled -> {
                // With a null store name, toItemsWithExpressOrder removes every express chip. The
                // loading flag is set because onStateChanged will reload.
                currentState.copy(
                    filters = toItemsWithExpressOrder(null, currentState.filters),
                    isItemsLoading = true,
                )
            }
            is CatalogEvent.OnFilteredProductsCountLoaded -> {
                currentState.copy(filteredItemsCount = intent.count)
            }
            is CatalogEvent.OnLoaded -> {
                // OnLoaded clears only the item loading flag.
                currentState.copy(isItemsLoading = false)
            }
            is CatalogEvent.OnAdditionalTextLoaded -> {
                currentState.copy(
                    additionalTitle = intent.title,
                    additionalText = intent.text,
                )
            }
            is CatalogEvent.OnTitleLoaded -> {
                // Analytics fire only for a positive category id, so a null id or 0 sends nothing.
                // A non-empty arguments.title is preferred over the loaded title.
                val categoryId = arguments.categoryId
                if (categoryId != null && categoryId > 0) {
                    eventNameCategoryProductListScreenAppear(
                        categoryId,
                        currentState.selectedSortingTitle,
                        arguments.title?.takeIf { it.isNotEmpty() } ?: intent.title,
                    )
                }

                // Search screens take any non-empty loaded title. Other screens keep an existing
                // title, such as arguments.title from getDefaultState, and use the loaded one only
                // when theirs is null or empty. Example: a category opened with title "Red" keeps
                // "Red" even when the server sends another name.
                if (arguments.catalogRequestType is CatalogArguments.CatalogRequestType.Search) {
                    if (intent.title.isNotEmpty()) {
                        currentState.copy(title = intent.title)
                    } else {
                        currentState
                    }
                } else if (!currentState.title.isNullOrEmpty()) {
                    currentState
                } else {
                    currentState.copy(title = intent.title)
                }
            }
            is CatalogEvent.OnExpressOrderModeEnabled -> {
                currentState.copy(
                    filters = toItemsWithExpressOrder(intent.storeName, currentState.filters),
                )
            }
            is CatalogEvent.ClearFilters -> {
                // Resets every quick filter, including a checked express chip, and leaves other
                // list items alone. Unlike ClearFilter, RangeCombo here also sets its min and max
                // bounds to 0.0f. onStateChanged then reloads both filters and the first page.
                val filters = currentState.filters.map { item ->
                    if (item is CatalogQuickFilterItem) {
                        when (val filter = item.type) {
                            is FilterItem.CheckList -> item.copy(
                                type = filter.copy(
                                    items = filter.items.map { it.copy(isSelected = false) }
                                )
                            )
                            is FilterItem.MultiList -> item.copy(
                                type = filter.copy(
                                    items = filter.items.map { group ->
                                        group.copy(
                                            isSelected = false,
                                            subItems = group.subItems.map { it.copy(isSelected = false) },
                                        )
                                    }
                                )
                            )
                            is FilterItem.Range -> item.copy(
                                type = filter.copy(selectedMin = null, selectedMax = null)
                            )
                            is FilterItem.RangeCombo -> item.copy(
                                type = filter.copy(
                                    min = 0.0f,
                                    max = 0.0f,
                                    selectedMin = null,
                                    selectedMax = null,
                                )
                            )
                            is FilterItem.SelectableItem -> item.copy(
                                type = filter.copy(checked = false)
                            )
                        }
                    } else {
                        item
                    }
                }

                currentState.copy(
                    filters = filters,
                    isItemsLoading = true,
                )
            }
        }
    }

    /**
     * Handles CatalogViewEvents from the screen. Some branches also launch work or send follow-up
     * events.
     */
    private fun reduceViewEvent(event: CatalogViewEvent): CatalogViewState {
        return when (event) {
            is CatalogViewEvent.ItemVisible -> {
                // Reports the visible index to the pager, which decides whether to fetch another
                // page. The state is unchanged.
                scope.launch {
                    pager.onIndexVisible(event.index)
                }
                currentState
            }
            is CatalogViewEvent.FilterChange -> {
                // A "price" RangeCombo names a linked checkbox filter by checkBoxId and carries
                // its checked value. Other changed filters have no link, and linkedChecked is
                // false for them.
                val changed = event.item
                val linkedType = if (changed.id == "price") {
                    (changed.type as? FilterItem.RangeCombo)?.checkBoxId
                } else {
                    null
                }
                val linkedChecked = if (changed.id == "price") {
                    (changed.type as? FilterItem.RangeCombo)?.checkBoxChecked == true
                } else {
                    false
                }
                // True only when the changed filter is a checked "monosort" SelectableItem.
                val isMonosort = changed.id == "monosort" &&
                        changed.type is FilterItem.SelectableItem &&
                        (changed.type as FilterItem.SelectableItem).checked

                // Only the first matching branch applies to each item. The filter with the changed
                // id is replaced first. Then the SelectableItem named by checkBoxId takes
                // linkedChecked. Then the "grape" CheckList's checkBoxChecked is set to isMonosort
                // whenever the changed filter is any SelectableItem.
                val updated = currentState.filters.map { listItem ->
                    if (listItem is CatalogQuickFilterItem && listItem.id == changed.id) {
                        listItem.copy(type = changed.type)
                    } else if (listItem is CatalogQuickFilterItem &&
                        listItem.type is FilterItem.SelectableItem &&
                        listItem.id == linkedType
                    ) {
                        listItem.copy(
                            type = (listItem.type as FilterItem.SelectableItem).copy(checked = linkedChecked)
                        )
                    } else if (listItem is CatalogQuickFilterItem &&
                        listItem.id == "grape" &&
                        listItem.type is FilterItem.CheckList &&
                        changed.type is FilterItem.SelectableItem
                    ) {
                        listItem.copy(
                            type = (listItem.type as FilterItem.CheckList).copy(checkBoxChecked = isMonosort)
                        )
                    } else {
                        listItem
                    }
                }

                // This second pass runs the link the other way. Changing the "sale" SelectableItem
                // copies its checked value into the "price" RangeCombo's checkBoxChecked.
                val filters = updated.map { listItem ->
                    if (listItem is CatalogQuickFilterItem &&
                        listItem.id == "price" &&
                        listItem.type is FilterItem.RangeCombo &&
                        changed.type is FilterItem.SelectableItem &&
                        changed.id == "sale"
                    ) {
                        listItem.copy(
                            type = (listItem.type as FilterItem.RangeCombo).copy(
                                checkBoxChecked = (changed.type as FilterItem.SelectableItem).checked
                            )
                        )
                    } else {
                        listItem
                    }
                }

                // onStateChanged then refreshes the filters for the new selection and reloads the
                // first page.
                currentState.copy(
                    filters = filters,
                    isItemsLoading = true,
                )
            }
            is CatalogViewEvent.ClearFilter -> {
                // Clears only the filter whose id matches. A RangeCombo here keeps its min and max
                // bounds and loses only its selection.
                val filters = currentState.filters.map { listItem ->
                    if (listItem is CatalogQuickFilterItem && listItem.id == event.item.id) {
                        when (val filter = listItem.type) {
                            is FilterItem.CheckList -> listItem.copy(
                                type = filter.copy(
                                    items = filter.items.map { it.copy(isSelected = false) }
                                )
                            )
                            is FilterItem.Range -> listItem.copy(
                                type = filter.copy(selectedMin = null, selectedMax = null)
                            )
                            is FilterItem.RangeCombo -> listItem.copy(
                                type = filter.copy(selectedMin = null, selectedMax = null)
                            )
                            is FilterItem.MultiList -> listItem.copy(
                                type = filter.copy(
                                    items = filter.items.map { group ->
                                        group.copy(
                                            isSelected = false,
                                            subItems = group.subItems.map { it.copy(isSelected = false) },
                                        )
                                    }
                                )
                            )
                            is FilterItem.SelectableItem -> listItem.copy(
                                type = filter.copy(checked = false)
                            )
                        }
                    } else {
                        listItem
                    }
                }

                currentState.copy(
                    filters = filters,
                    isItemsLoading = true,
                )
            }
            is CatalogViewEvent.ResetFilters -> {
                // Both paths end in ClearFilters. With a checked express chip,
                // toggleExpressBooking(true) first disables express mode on the server. Its
                // OnExpressOrderModeDisabled(true), or its failure branch, then sends
                // ClearFilters.
                if (hasExpressItem(currentState.filters)) {
                    toggleExpressBooking(true)
                } else {
                    sendEvent(CatalogEvent.ClearFilters)
                }
                currentState.copy(isItemsLoading = true)
            }
            is CatalogViewEvent.FiltersClick -> {
                // Passes the filter types, category, current count and request type to the filter
                // screen. The state is unchanged.
                val filters = currentState.filters
                    .filterIsInstance<CatalogQuickFilterItem>()
                    .map { it.type }

                sendEventThen(
                    CatalogCommand.ShowFilters(
                        filters,
                        arguments.categoryId,
                        currentState.filteredItemsCount,
                        arguments.catalogRequestType,
                    )
                )
                currentState
            }
            is CatalogViewEvent.ApplyFilters -> {
                // Replaces the filters with those returned from the filter screen. onStateChanged
                // reloads only the first page and does not request the filters again.
                currentState.copy(
                    filters = event.filters.map { it.toFilterState() },
                    isItemsLoading = true,
                )
            }
            is CatalogViewEvent.SortingChange -> {
                // Clears the current items so rows in the old order are not shown while the new
                // sorting loads.
                currentState.copy(
                    items = emptyList(),
                    isItemsLoading = true,
                    sorting = event.sorting,
                )
            }
            is CatalogViewEvent.DisableExpressBooking -> {
                // On success this ends in OnExpressOrderModeDisabled(false). That leads to
                // loadProducts with refresh, and the new OnFilterLoaded then reloads the first
                // page.
                toggleExpressBooking(false)
                currentState.copy(isItemsLoading = true)
            }
            is CatalogViewEvent.SyncExpressBooking -> {
                // Keeps the chip in step with the saved store name. A saved name without a checked
                // express chip sends Enabled, which adds or retitles the chip. A checked chip with
                // no saved name sends Disabled(false). When the two already agree, nothing is
                // sent.
                val hasStore = localRepository.expressBookingStoreName != null
                if (hasExpressItem(currentState.filters) != hasStore) {
                    if (hasStore) {
                        sendEvent(
                            CatalogEvent.OnExpressOrderModeEnabled(localRepository.expressBookingStoreName)
                        )
                    } else {
                        sendEvent(CatalogEvent.OnExpressOrderModeDisabled(false))
                    }
                }
                currentState
            }
        }
    }

    /**
     * Filters are visible only for non-brand screens. The title starts from the arguments, which
     * affects how OnTitleLoaded treats later titles.
     */
    override fun getDefaultState(): CatalogViewState {
        return CatalogViewState(
            isFiltersVisible = arguments.isNotBrand,
            title = arguments.title,
        )
    }

    /**
     * Runs after a reducer has produced newViewState and holds the side effects for each event. In
     * several branches loadProducts refreshes the filter counts and loadFirstPage reloads the
     * items.
     */
    override fun onStateChanged(newViewState: CatalogViewState, event: ViewEvent) {
        when (event) {
            is CatalogViewEvent.FilterChange -> {
                sendEventThen(CatalogCommand.ScrollFiltersToStart)
                loadProducts(newViewState)
                loadFirstPage()
            }
            is CatalogViewEvent.ApplyFilters -> {
                sendEventThen(CatalogCommand.ScrollFiltersToStart)
                loadFirstPage()
            }
            is CatalogViewEvent.ClearFilter -> {
                loadProducts(newViewState)
                loadFirstPage()
            }
            is CatalogEvent.ClearFilters -> {
                loadProducts(newViewState)
                loadFirstPage()
            }
            is CatalogEvent.OnFilterLoaded -> {
                sendEventThen(CatalogCommand.ScrollFiltersToStart)
                if (event.refreshProductsAfter) {
                    loadFirstPage()
                }
            }
            is CatalogViewEvent.SortingChange -> {
                eventNameSortSet(newViewState.selectedSortingTitle)
                loadFirstPage()
            }
            is CatalogEvent.OnExpressOrderModeEnabled -> {
                sendEventThen(CatalogCommand.ScrollFiltersToStart)
            }
            is CatalogEvent.OnExpressOrderModeDisabled -> {
                // With the clear flag set, the whole filter set is reset. Otherwise the filters
                // are requested again with refresh, and the page reload waits for that response.
                if (event.isNeedClearFiltersAfter) {
                    sendEvent(CatalogEvent.ClearFilters)
                } else {
                    loadProducts(newViewState, true)
                }
            }
            is CatalogEvent.OnSortingLoaded -> {
                sendEventThen(CatalogCommand.ScrollFiltersToStart)
            }
            else -> {
                Unit
            }
        }
    }

    /**
     * Errors leave the state unchanged.
     */
    override fun mapError(event: ErrorState): CatalogViewState {
        return currentState
    }

    /**
     * CatalogEvent and CatalogViewEvent go to the reducers above. CartEvent goes to the shared
     * cart reduce, which receives pendingFilters, scope, the repositories and the cart and
     * favorites stored from the last OnItemsLoaded. Any other event leaves the state as it is.
     */
    override fun mapEvent(event: ViewEvent): CatalogViewState {
        return when (event) {
            is CatalogEvent -> reduceIntent(event)
            is CatalogViewEvent -> reduceViewEvent(event)
            is CartEvent -> {
                val items = reduce(
                    event,
                    currentState.items,
                    pendingFilters,
                    scope,
                    productRepository,
                    currentState.productsInCart,
                    "Catalog",
                    "OTHER",
                    ::sendEventThen,
                    ::sendEventThen,
                    localRepository,
                    gravityFieldRepository,
                    "OTHER",
                    simpleStatisticsScreenName = "category page",
                    favoritesIds = currentState.favoritesIds,
                )
                currentState.copy(items = items)
            }
            else -> currentState
        }
    }

    /**
     * True only for a checked SelectableItem with id "express". An unchecked express chip does not
     * count.
     */
    private fun hasExpressItem(items: List<ListItem>) : Boolean {
        return items.any {
            it is CatalogQuickFilterItem && it.type is FilterItem.SelectableItem && it.type.id == "express" && it.type.checked
        }
    }

    /**
     * Always calls disableExpressOrderMode. The flag does not choose between enabling and
     * disabling. It becomes isNeedClearFiltersAfter on success, and on failure it decides whether
     * ClearFilters is sent.
     */
    private fun toggleExpressBooking(enabled: Boolean) {
        scope.launch {
            when (val result = expressBookingRepository.disableExpressOrderMode()) {
                is Result.Success -> {
                    sendEvent(CatalogEvent.OnExpressOrderModeDisabled(enabled))
                }
                is Result.Failure -> {
                    Logger.logDebugThrowable(result.error)
                    // если происходит сбой, то необходимо переключить состояние чекбокса
                    if (enabled) {
                        sendEvent(CatalogEvent.ClearFilters)
                    }
                }
            }
        }
    }

    /**
     * Resets the pager and then reports index 1 as visible, the same call that ItemVisible uses to
     * drive loading, so loading starts again from the beginning.
     */
    private fun loadFirstPage() {
        scope.launch {
            pager.reset()
            pager.onIndexVisible(1)
        }
    }

    /**
     * Despite its name, this requests filters, not products. It builds a query from the request
     * type's base part plus the current filter fragments and sends the result as OnFilterLoaded
     * carrying the refresh flag.
     */
    private fun loadProducts(state: CatalogViewState, refresh: Boolean = false) {
        val baseQuery = when (val requestType = arguments.catalogRequestType) {
            is CatalogArguments.CatalogRequestType.Cashback -> CatalogArguments.CatalogRequestType.Cashback.query
            is CatalogArguments.CatalogRequestType.Promo -> requestType.query
            is CatalogArguments.CatalogRequestType.Search -> requestType.filter
            is CatalogArguments.CatalogRequestType.Brand -> requestType.url
            else -> ""
        }

        // buildSearchQuery already starts with the Search filter or Promo query, so for those
        // types the base part is usually already inside.
        val filters = buildSearchQuery(state.filters.filterIsInstance<CatalogQuickFilterItem>())

        val builder = StringBuilder()
        // Базовая часть запроса добавляется, только если фильтры её ещё не содержат
        if (!filters.contains(baseQuery, ignoreCase = true)) {
            builder.append(baseQuery)
        }
        // Adds a separator only between a non-empty base and filters that do not start with "&".
        // Example: base "a=1" with filters "b=2" gives "a=1&b=2", and with filters "&b=2" it also
        // gives "a=1&b=2". For an empty base, contains("") is true, so nothing is appended and no
        // separator is added.
        if (builder.isNotEmpty() && !filters.startsWith("&") && filters.isNotEmpty()) {
            builder.append("&")
        }
        if (filters.isNotEmpty()) {
            builder.append(filters)
        }
        val query = builder.toString()

        scope.launch {
            when (val result = catalogRepository.getFilters(arguments.categoryId, query.removePrefix("&"))) {
                is Result.Success -> {
                    // A success without data sends nothing, and a failure is only logged. In both
                    // cases no page reload follows, even when refresh was requested.
                    result.value?.data?.let { productListApi ->
                        sendEvent(
                            CatalogEvent.OnFilterLoaded(
                                filters = productListApi,
                                refreshProductsAfter = refresh,
                            )
                        )
                    }
                }
                is Result.Failure -> {
                    Logger.logDebugThrowable(result.error)
                }
            }
        }

        // The analytics call is made right away with the built URL and does not wait for the
        // request to finish.
        eventFilterSet(
            arguments.catalogRequestType.screenName,
            catalogRepository.buildFiltersUrl(arguments.categoryId, query),
        )
    }

    /**
     * Used once from init for non-brand screens. It combines the base part for the request type
     * with the initial filter map. Example: base "x" and map {color=red, year=2020} give
     * "x&color=red&year=2020". Keys and values are written as they are.
     */
    private fun loadFilters(query: Map<String, String>) {
        val filter = when (val requestType = arguments.catalogRequestType) {
            is CatalogArguments.CatalogRequestType.Cashback -> CatalogArguments.CatalogRequestType.Cashback.query
            is CatalogArguments.CatalogRequestType.Promo -> requestType.query
            is CatalogArguments.CatalogRequestType.Search -> requestType.filter
            is CatalogArguments.CatalogRequestType.Brand -> requestType.url
            else -> ""
        }.let { filter ->
            buildString {
                append(filter)

                query
                    .entries
                    .map {
                        "${it.key}=${it.value}"
                    }
                    .joinToString("&")
                    .takeIf { it.isNotEmpty() }
                    ?.let { newQuery ->
                        append("&")
                        append(newQuery)
                    }
            }
        }

        scope.launch {
            when (val result = catalogRepository.getFilters(arguments.categoryId, filter)) {
                is Result.Success -> {
                    // A success with null data still sends an empty filter set, so
                    // refreshProductsAfter = true still triggers the first page load. The initial
                    // map is passed on as additionalFilters.
                    sendEvent(
                        CatalogEvent.OnFilterLoaded(
                            filters = result.value?.data ?: ProductListApi(),
                            additionalFilters = query,
                            refreshProductsAfter = true,
                        )
                    )
                }
                is Result.Failure -> {
                    Logger.logDebugThrowable(result.error)
                }
            }
        }
    }

    /**
     * With a store name, it puts a checked express chip at the front when no checked one exists,
     * or else retitles the existing express chip. With null, it removes every express
     * SelectableItem, checked or not.
     */
    private fun toItemsWithExpressOrder(
        storeName: String?,
        items: List<ListItem>,
    ): List<ListItem> {
        return if (storeName != null) {
            if (!hasExpressItem(items)) {
                buildList {
                    add(
                        CatalogQuickFilterItem(
                            id = "express",
                            title = storeName,
                            type = FilterItem.SelectableItem(
                                id6 = "express",
                                slug = "express",
                                filterTitle = storeName,
                                checked = true,
                                quickFilter6 = true,
                                query2 = "",
                                sortTop6 = null,
                            ),
                            isQuickFilter = true,
                        )
                    )
                    addAll(items)
                }
            } else {
                items.map {
                    if (it is CatalogQuickFilterItem && it.type is FilterItem.SelectableItem && it.type.id == "express") {
                        it.copy(
                            type = (it.type as FilterItem.SelectableItem).copy(filterTitle = storeName)
                        )
                    } else {
                        it
                    }
                }
            }
        } else {
            items.filterNot {
                it is CatalogQuickFilterItem && it.type is FilterItem.SelectableItem && it.type.id == "express"
            }
        }
    }

    /**
     * Возвращает доп. запрос для поиска
     */
    private fun buildSearchQuery(filters: List<CatalogQuickFilterItem>): String {
        // The fragments are joined with no separator, so any "&" between them has to come from the
        // filters' own query strings. The pager and loadProducts later strip at most one leading
        // "&".
        return with(StringBuilder()) {
            when (val requestType = arguments.catalogRequestType) {
                is CatalogArguments.CatalogRequestType.Search -> append(requestType.filter)
                is CatalogArguments.CatalogRequestType.Promo -> append(requestType.query)
                else -> Unit
            }

            filters.mapNotNull { filter ->
                filter.type.query
            }.joinToString("") { it }.let(::append)

            toString()
        }
    }

    companion object {
        /**
         * The page size handed to PageLoader.
         */
        private const val PAGE_SIZE = 50
    }

    /**
     * Dagger generates this factory. Callers use create to pass the runtime CatalogArguments.
     */
    @AssistedFactory
    interface Factory {
        fun create(arguments: CatalogArguments): ProductListViewModel
    }
}
