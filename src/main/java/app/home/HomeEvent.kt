/*
 * Defines the closed set of events the home screen can report, all implementing ResultState. Click
 * events carry the clicked item, while lifecycle, refresh and stories signals are data objects
 * with no payload. Because the hierarchy is sealed, a `when` over HomeEvent can be exhaustive.
 */
package app.home

import app.catalog4.HorizontalProductListWithTabsItem
import app.catalog4.HorizontalProductTabItem
import app.orders.HomeScreenOrderItem
import app.sets.SetItem
import app.ui.base.ResultState
import app.ui.combo.Banner

sealed class HomeEvent : ResultState {
    /**
     * The list is typed List<*>, so a consumer must check or cast each position before using it.
     */
    data class OnItemScrolled(val visiblePositions: List<*>) : HomeEvent()

    data class OnSetClicked(val item: SetItem) : HomeEvent()
    data class OnPromoClicked(val banner: Banner) : HomeEvent()
    data class OnProductClicked(
        val productItem: CarouselProduct,
    ) : HomeEvent()

    data class OnOrderClicked(val homeScreenOrderItem: HomeScreenOrderItem) : HomeEvent()

    data class OnTabClicked(
        val listItem: HorizontalProductListWithTabsItem,
        val tabItem: HorizontalProductTabItem,
    ) : HomeEvent()

    data object OnResume : HomeEvent()
    data object OnPause : HomeEvent()

    data object OnFragmentResumed : HomeEvent()
    data object OnRefresh : HomeEvent()
    data object OnQrClicked : HomeEvent()

    data object EnableSmsNotification : HomeEvent()

    data object OnNotificationClosed : HomeEvent()
    data object OnStoriesLoaded : HomeEvent()
    data object OnStoriesError : HomeEvent()
}
