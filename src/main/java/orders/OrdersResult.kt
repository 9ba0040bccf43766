/*
 * Results the orders view model can produce: notification on or off, loaded items, a loaded
 * profile, and loaded orders together with their emptyText.
 */
package orders

import app.catalog.model.ListItem
import app.ui.base.ContentState
import app.user.UserProfileEntity

sealed class OrdersResult : ContentState {

    data object OnNotificationEnabled : OrdersResult()

    data object OnNotificationDisabled : OrdersResult()

    data class ItemsLoaded(

        val items: List<ListItem>

    ) : OrdersResult()

    data class OnProfileLoaded(

        val profile: UserProfileEntity

    ) : OrdersResult()

    data class OnOrdersLoaded(

        val orders: List<ListItem>,
        val emptyText: String

    ) : OrdersResult()
}
