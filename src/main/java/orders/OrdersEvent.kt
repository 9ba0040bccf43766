/*
 * Events the orders screen sends to its view model: a refresh request, the notification permission
 * outcome, and a toggled notification switch.
 */
package orders

import app.ui.base.ResultState
import orders2.NotificationItem

sealed class OrdersEvent : ResultState {

    data object OnUpdateCheck : OrdersEvent()

    data object OnNotificationAllowed : OrdersEvent()

    data object OnNotificationDenied : OrdersEvent()

    data class OnSwitchChanged(val item: NotificationItem) : OrdersEvent()
}
