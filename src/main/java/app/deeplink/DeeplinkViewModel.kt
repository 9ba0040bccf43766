/*
 * Turns host screen actions into navigation events for catalog deeplinks. mapEvent hands each
 * CatalogHostAction to handleDeeplinkEvent. That method toggles the loading flag on resume and
 * pause. For ShowDeepLink, it sorts the Uri by its authority and builds either a categories event
 * or a products event, which is passed to sendEventThen. No path builds a new DeeplinkState,
 * because every branch returns currentState, so parsed links leave this class only as events.
 */
package app.deeplink

import android.net.Uri
import app.catalog.CatalogArguments
import app.catalog.CatalogArguments.CatalogRequestType
import app.logging.Logger
import app.navigation.DeeplinkType
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.util2.DateRangeFormatter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model for implementing screen apparition from deeplink.
 *
 * @param arguments [CatalogHostScreenArgument], arguments for catalog host screen.
 */
class DeeplinkViewModel(private val arguments: CatalogHostScreenArgument) :
    BaseViewModel<DeeplinkState>() {

    /**
     * Builds a DeeplinkViewModel for the given host screen arguments.
     */
    interface Factory {
        fun create(arguments: CatalogHostScreenArgument): DeeplinkViewModel
    }

    /**
     * Set to true on OnResume and to false on OnPause, and kept apart from DeeplinkState.
     */
    private val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun getDefaultState(): DeeplinkState = DeeplinkState.Initial

    /**
     * Errors leave the state as it is.
     */
    override fun mapError(event: ErrorState): DeeplinkState = currentState

    override fun mapEvent(event: ViewEvent): DeeplinkState {
        if (event is CatalogHostAction) {
            return handleDeeplinkEvent(event)
        }
        // Events other than CatalogHostAction are ignored and the current state is kept.
        return currentState
    }

    /**
     * Handle [CatalogHostAction]s.
     *
     * @param action [CatalogHostAction], event to handle.
     * @return [DeeplinkState].
     */
    private fun handleDeeplinkEvent(action: CatalogHostAction): DeeplinkState {
        when (action) {
            CatalogHostAction.OnResume -> {
                loading.value = true
            }
            CatalogHostAction.OnPause -> {
                loading.value = false
            }
            is CatalogHostAction.ShowDeepLink -> {
                handleDeeplink(action.deepLink)
            }
        }
        return currentState
    }

    /**
     * Handle [Uri] received as deeplink.
     *
     * @param uri [Uri], deeplink to handle.
     */
    private fun handleDeeplink(uri: Uri) {
        // Read for both categories and products links, and null when the link has no title
        // parameter.
        val title = uri.getQueryParameter("title")
        // Any value other than CATEGORIES or PRODUCTS goes to the debug log in the else branch.
        when (DeeplinkType.fromAuthority(uri.authority)) {
            DeeplinkType.CATEGORIES -> {
                sendEventThen(
                    CatalogHostEvent.OnShowCategories(
                        lastPathSegment = uri.lastPathSegment,
                        title = title
                    )
                )
            }
            DeeplinkType.PRODUCTS -> {
                var sort: String? = null
                val query = uri.query
                var searchQuery: String? = null
                val filters = HashMap<String, String>()

                searchQuery = uri.getQueryParameter("search_query")

                // Splitting the query by hand lets repeated filter[...] keys be merged and sort be
                // read in the same pass, which a single getQueryParameter lookup would not give.
                if (query != null) {
                    val queryParams =
                        query.split("&".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    for (line in queryParams) {
                        val params =
                            line.split("=").dropLastWhile { it.isEmpty() }
                        if (params.size == 2) {
                            // Only pieces with exactly one key and one value reach here, so
                            // "sort=", "a=b=c" and a piece with no "=" are skipped. For example,
                            // filter[color]=red&filter[color]=blue gives filters["filter[color]"]
                            // = "red,blue".
                            if (params[0].startsWith("filter[")) {
                                // Repeated filter keys are joined with commas
                                filters[params[0]] =
                                    filters[params[0]]?.let { it + "," + params[1] } ?: params[1]
                            } else if (params[0] == "sort") {
                                sort = params[1]
                            }
                        }
                    }
                }

                // A numeric last path segment wins over search_query, so a link ending in
                // /42?search_query=x opens category 42 and ignores the search.
                val categoryId = uri.lastPathSegment
                if (categoryId != null && DateRangeFormatter.isNumeric(categoryId)) {
                    val arguments = CatalogArguments(
                        filters = filters,
                        sort = sort,
                        title = title,
                        catalogRequestType = CatalogRequestType.Category(
                            categoryId.toInt()
                        )
                    )
                    sendEventThen(CatalogHostEvent.OnShowProducts(arguments))
                } else {
                    // When there is no numeric category id and no search_query, no event is sent.
                    searchQuery?.let {
                        val arguments = CatalogArguments(
                            filters = filters,
                            sort = sort,
                            title = title,
                            catalogRequestType = CatalogRequestType.Search(it)
                        )
                        sendEventThen(CatalogHostEvent.OnShowProducts(arguments))
                    }
                }
            }
            else -> {
                // Unmatched authorities are only logged, and the state is left unchanged.
                Logger.logDebug("Unknown deeplink action: " + uri.authority)
            }
        }
    }

    companion object
}
