/*
 * A sealed set of ContentState values: loaded filter items with an item count, failure,
 * express-order mode enabled with an optional store name, disabled or unavailable, and resume and
 * pause markers.
 */
package filters

import app.catalog.model.ListItem
import app.ui.base.ContentState

sealed class FiltersEvent : ContentState {
    data class OnFiltersLoaded(val filters: List<ListItem>, val itemsCount: Int) : FiltersEvent()
    data object OnFiltersFailed : FiltersEvent()

    data class OnExpressOrderModeEnabled(val storeName: String?) : FiltersEvent()

    data object OnExpressOrderModeDisabled : FiltersEvent()
    data object OnExpressOrderUnavailable : FiltersEvent()
    data object OnResume : FiltersEvent()
    data object OnPause : FiltersEvent()
}
