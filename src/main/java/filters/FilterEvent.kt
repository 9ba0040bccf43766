/*
 * Models each user action on the filter screen as one case of a closed event set. Each case
 * carries the filter, item or store it concerns.
 */
package filters

import app.ui.base.ResultState
import app.catalog.FilterItem
import app.shop.model.FilterCheckItem
import app.shop.model.PickUpTodayState

sealed class FilterEvent : ResultState {
  data class OnFilterSelected(
    val filter: FilterItem
  ) : FilterEvent()

  data class OnFilterCheckClicked(
    val item: FilterCheckItem
  ) : FilterEvent()

  /**
   * Both fields are nullable, so this event can also be sent with no store.
   */
  data class OnStoreForReserveSelected(
    val storeId: String?,
    val storeName: String?
  ) : FilterEvent()

  data class OnExpressOrderModeClicked(
    val item: PickUpTodayState
  ) : FilterEvent()

  data object OnClearFiltersClicked: FilterEvent()

  data object OnApplyClicked: FilterEvent()
}
