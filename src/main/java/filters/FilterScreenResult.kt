/*
 * Events telling the filter screen to return the applied filters or open the store map for a
 * reserve.
 */
package filters

import app.catalog.FilterItem
import app.ui.base.UiEvent

sealed class FilterScreenResult : UiEvent {

    data class OnFilterApplied(val filters: List<FilterItem>) : FilterScreenResult()

    data class ShowReserve(val categoryId: Int?) : FilterScreenResult()
}
