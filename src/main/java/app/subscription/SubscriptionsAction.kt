/*
 * User action sent to the view model when a subscription row is tapped.
 */
package app.subscription

import app.ui.base.ResultState

sealed class SubscriptionsAction : ResultState {
    data class OnItemClicked(val item: CheckableItem) : SubscriptionsAction()
}
