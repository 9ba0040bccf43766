package orders

import app.ui.base.ContentState
import app.user.UserProfileEntity

sealed class OrdersResult : ContentState {

    data object OnNotificationEnabled : OrdersResult()

    data object OnNotificationDisabled : OrdersResult()

    /**
     * The list is untyped so that different card kinds can share one list.
     */
    data class ItemsLoaded(

        val items: List<Any>

    ) : OrdersResult()

    data class OnProfileLoaded(

        val profile: UserProfileEntity

    ) : OrdersResult()

    data class OnOrdersLoaded(

        val orders: List<Any>,
        val emptyText: String

    ) : OrdersResult()
}
