/*
 * Loads a paged, filterable event list from EventsRepository and folds each response into
 * WelvetroViewState. Filter events reset page to 1 and call loadEvents, which cancels any running
 * first-page load, logs the current filters, then posts OnLoadChanged and OnListLoaded events that
 * mapEvent maps into state. loadNextPage raises page and sets needAdd so that the next
 * OnListLoaded appends to the existing events instead of replacing them. page, selectedDate,
 * selectedFilters and the one-time deeplink are shared by these paths, and the deeplink's query
 * parameters are merged into selectedFilters when the first list arrives.
 */
package app.welvetro

import android.net.Uri
import api.client.EventsRepository
import app.local.AppPreferences
import app.catalog.model.ListItem
import app.event.FilterItemItem
import app.event.FiltersItem
import app.feed.delegates.toBanner
import app.feed.delegates.toBannerItem
import app.feed.delegates.toDateHeader
import app.feed.delegates.toDatesItem
import app.feed.delegates.toEventItem
import app.feed.delegates.toFilter
import app.feed.delegates.toHallHint
import app.feed.delegates.toIndividualItem
import app.result.Result
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import ru.telnelio.wine.utils.plugin.eventDegustationFilterSet

/**
 * Holds the welvetro list state across loads: page number, selected date, selected filters and a
 * deeplink that is applied only once.
 */
class WelvetroViewModel(
    private val eventsRepository: EventsRepository,
    override var localRepository: AppPreferences,
    private val arguments: ScreenArguments,
) : BaseViewModel<WelvetroViewState>() {

    /**
     * Set from whichever day a response marks as selected and toggled by DateSelected; it is
     * passed to the repository on every load.
     */
    var selectedDate: String? = null
        private set

    /**
     * Set from the size of the last page received; loadNextPage starts a request only when this is
     * true.
     */
    private var hasMore: Boolean = false
    /**
     * True from loadNextPage until the next OnListLoaded, and reset when a first-page load starts.
     */
    private var isLoadingMore: Boolean = false
    private var isLoading: Boolean = false
    /**
     * Tells the next OnListLoaded to append to the current events rather than replace them; it is
     * cleared once used or when page 1 loads.
     */
    private var needAdd: Boolean = false
    /**
     * Kept so that a first-page load can cancel the request already running.
     */
    private var loadJob: Job? = null
    /**
     * Maps a filter slug to its checked items; the repository call, the analytics string and each
     * FiltersItem's checkedItems all read it.
     */
    val selectedFilters: MutableMap<String, List<FilterItemItem>> = mutableMapOf()
    private var page: Int = 1
    /**
     * Deeplink from the screen arguments; it is sent with the first request and parsed into
     * filters on the first OnListLoaded, then set to null.
     */
    private var initialUri: String? = arguments.deeplink

    fun hasMore(): Boolean {
        return hasMore
    }

    /**
     * Reports the next-page flag; the full-load flag is read through isLoadingState.
     */
    fun isLoading(): Boolean {
        return isLoadingMore
    }

    fun isLoadingState(): Boolean {
        return isLoading
    }

    fun setLoadingState(value: Boolean) {
        isLoading = value
    }

    fun getInitialUri(): String? = initialUri

    override fun getDefaultState(): WelvetroViewState = WelvetroViewState()

    /**
     * Errors leave the state as it is.
     */
    override fun mapError(event: ErrorState): WelvetroViewState = currentState

    override fun mapEvent(event: ViewEvent): WelvetroViewState {
        return when (event) {
            is ScreenEvent.OnListLoaded -> {
                isLoadingMore = false
                // Each API item is mapped by its type string, and unknown types become ordinary
                // event items; a null list gives an empty list.
                val mappedEvents = event.events?.map { api ->
                    when (api.type) {
                        "certificate_banner" -> api.toBanner(localRepository.getConfigStaticUrl())
                        "individual_degustation" -> api.toIndividualItem(localRepository.getConfigStaticUrl())
                        "date" -> api.toDateHeader()
                        else -> api.toEventItem(localRepository.getConfigStaticUrl())
                    }
                } ?: emptyList<ListItem>()
                // A page shorter than 30 items is the last one
                event.events?.let { hasMore = it.size >= 30 }
                var resultEvents = mappedEvents
                // The banner goes to the head of the list only on the first page and only when
                // that page has items, so appended pages never repeat it.
                if (mappedEvents.isNotEmpty() && page == 1) {
                    event.banner?.let {
                        resultEvents = (mappedEvents as MutableList<ListItem>).apply {
                            add(0, it.toBannerItem(localRepository.getConfigStaticUrl()))
                        }
                    }
                }
                val dates = event.dates?.map { date -> date.toDatesItem() } ?: emptyList()
                // The last day flagged as selected across all date groups wins, because the break
                // only leaves the inner day loop.
                dates.forEach { date ->
                    for (day in date.days) {
                        if (day.isSelected) {
                            selectedDate = day.dateNum
                            break
                        }
                    }
                }
                val apiFilters = event.filters
                // Each filter carries the items already checked for its slug, or null when none
                // are.
                val mappedFilters = apiFilters?.map { withFilterItems(it.toFilter(), selectedFilters[it.slug]) } ?: emptyList<FiltersItem>()
                val initialFilters = mutableListOf<FiltersItem>()
                getInitialUri()?.let { uri ->
                    val uriVal = Uri.parse(uri)
                    // For a deeplink such as ?filter[hall]=1&filter[type]=x, the keys become hall
                    // and type, and only items whose value equals that parameter's value are
                    // collected.
                    uriVal.queryParameterNames.forEach { key ->
                        // "filter[slug]" -> "slug"
                        val userKey = key.substringAfter("[").substringBefore(']')
                        val filterList = mutableListOf<FilterItemItem>()
                        mappedFilters.forEach { filter ->
                            if (filter.slug == userKey) filter.items.forEach { item ->
                                if (item.value == uriVal.getQueryParameter(key)) filterList.add(item)
                            }
                        }
                        // Date keys are never stored as filters; matches for other keys are added
                        // to any items already selected for that slug.
                        if (userKey.isNotEmpty() && filterList.isNotEmpty() && userKey != "date") {
                            if (selectedFilters[userKey].isNullOrEmpty()) {
                                selectedFilters[userKey] = filterList
                            } else {
                                val current = selectedFilters[userKey] as MutableList<FilterItemItem>
                                current.addAll(filterList)
                                selectedFilters[userKey] = current
                            }
                        }
                        // A hall key always gets an extra item with value 1 and replaces the
                        // stored hall selection, even when no item matched.
                        if (userKey.isNotEmpty() && userKey == "hall") {
                            filterList.add(FilterItemItem("hall", "1", 0, emptyList(), emptyList()))
                            selectedFilters[userKey] = filterList
                        }
                    }
                    // Rebuilt after the merge so that checkedItems include the deeplink
                    // selections; it stays empty when no deeplink was pending.
                    event.filters?.mapTo(initialFilters) { withFilterItems(it.toFilter(), selectedFilters[it.slug]) }
                }
                // Cleared after every list so that the deeplink is applied only once.
                initialUri = null
                // Falls back to the plainly mapped filters when no deeplink was applied.
                val finalFilters = initialFilters.ifEmpty { mappedFilters }
                // Next-page result: the new items are appended to the events already in state.
                if (needAdd) {
                    needAdd = false
                    val hallHint = event.hallHint?.let { it.toHallHint(localRepository.getConfigStaticUrl()) }
                    return currentState.copy(
                        events = (state.value.events as MutableList<ListItem>).apply { addAll(resultEvents) },
                        hallHint = hallHint,
                        dates = dates,
                        filters = finalFilters,
                        emptyError = event.error,
                        emptyErrorFilter = event.errorFilter,
                        cnt = currentState.cnt + 1
                    )
                }
                val hallHint = event.hallHint?.let { it.toHallHint(localRepository.getConfigStaticUrl()) }
                // First page or reload: the events are replaced, and cnt grows on every list so
                // that each load produces a state that differs from the last.
                currentState.copy(
                    events = resultEvents,
                    hallHint = hallHint,
                    dates = dates,
                    filters = finalFilters,
                    emptyError = event.error,
                    emptyErrorFilter = event.errorFilter,
                    cnt = currentState.cnt + 1
                )
            }
            is ScreenEvent.OnLoadChanged -> currentState.copy(isLoading = event.isLoading)
            is FilterEvent -> {
                when (event) {
                    is FilterEvent.DateSelected -> {
                        // Picking the selected date again clears it; either way the list reloads
                        // from page 1.
                        selectedDate = if (selectedDate == event.date) null else event.date
                        page = 1
                        isLoading = true
                        loadEvents()
                        currentState
                    }
                    is FilterEvent.FiltersSelected -> {
                        // Only the keys present in the event are touched: each one is cleared,
                        // then set again if its new list is non-empty, so an empty list removes
                        // that filter.
                        event.filters.keys.forEach { key ->
                            selectedFilters.remove(key)
                            if (event.filters[key].orEmpty().isNotEmpty()) event.filters[key]?.let {
                                selectedFilters[key] = it
                            }
                        }
                        page = 1
                        isLoading = true
                        loadEvents()
                        currentState
                    }
                    is FilterEvent.FilterRemoved -> {
                        selectedFilters.remove(event.key)
                        page = 1
                        isLoading = true
                        loadEvents()
                        currentState
                    }
                    is FilterEvent.FiltersCleared -> {
                        selectedFilters.clear()
                        page = 1
                        isLoading = true
                        loadEvents()
                        currentState
                    }
                }
            }
            else -> currentState
        }
    }

    private fun withFilterItems(p: FiltersItem, list: List<FilterItemItem>?): FiltersItem {
        return p.copy(checkedItems = list)
    }

    fun loadEvents(silent: Boolean = false) {
        // A fresh first page leaves append mode and cancels the running load; later pages cancel
        // nothing.
        if (page == 1) {
            needAdd = false
            isLoadingMore = false
            loadJob?.cancel()
        }
        // With silent set, the loading indicator is not shown at the start, but it is still turned
        // off when the result arrives.
        if (!silent) sendEvent(ScreenEvent.OnLoadChanged(true))
        logFilterAnalytics()
        loadJob = viewModelScope.launch {
            // The deeplink is sent only while it is still pending.
            when (val result = eventsRepository.getEventsFiltered(page, selectedDate, selectedFilters, getInitialUri())) {
                is Result.Success -> {
                    val data = result.value
                    sendEvent(ScreenEvent.OnLoadChanged(false))
                    // A success that carries no data only hides the loading indicator.
                    data?.data?.let { eventsData ->
                        sendEvent(
                            ScreenEvent.OnListLoaded(
                                events          = eventsData.events,
                                hallHint        = eventsData.hallHint,
                                dates           = eventsData.dates,
                                filters         = eventsData.filters,
                                banner          = eventsData.banner,
                                errorFilter     = eventsData.newMessages?.emptyWelvetroFilters.orEmpty(),
                                error           = eventsData.newMessages?.emptyWelvetro.orEmpty()
                            )
                        )
                    }
                }
                is Result.Failure -> {
                    result.error
                    // A failure only hides the loading indicator and leaves the list as it is.
                    sendEvent(ScreenEvent.OnLoadChanged(false))
                }
            }
        }
    }

    /**
     * Marks a next-page load and raises page; the request is made only when the last page was
     * full.
     */
    fun loadNextPage() {
        isLoadingMore = true
        page++
        if (hasMore) {
            needAdd = true
            loadEvents()
        }
    }

    /**
     * Builds a query-style string such as filter[hall][0]=1&filter[date]=12 from the selected
     * filters and date and reports it; nothing is reported when both are empty.
     */
    private fun logFilterAnalytics() {
        val filterParams = HashMap<String, String?>()
        if (selectedFilters.isNotEmpty()) {
            for ((key, value) in selectedFilters) {
                value.forEachIndexed { index, item ->
                    val keyName = String.format(Locale.ROOT, "filter[%s][%d]", key, index)
                    filterParams[keyName] = item.value
                }
            }
        }
        if (!selectedDate.isNullOrEmpty()) {
            filterParams["filter[date]"] = selectedDate
        }
        if (filterParams.isNotEmpty()) {
            val params = buildString {
                for ((key, value) in filterParams) {
                    append(key).append("=").append(value).append("&")
                }
            }
            // Drops the ampersand appended after the last pair.
            eventDegustationFilterSet(if (params.isNotEmpty()) params.substring(0, params.length - 1) else params)
        }
    }

    /**
     * Creates the view model with the given screen arguments.
     */
    interface WelvetroViewModelFactory {
        fun create(arguments: ScreenArguments): WelvetroViewModel
    }
}
