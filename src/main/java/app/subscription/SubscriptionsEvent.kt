/*
 * Brings a new subscriptions response, from the first load or after an update, into the view
 * state.
 */
package app.subscription

import app.ui.base.ContentState
import ru.telnelio.wine.service.api.responses.profile.UserSubscribeResponse

sealed class SubscriptionsEvent : ContentState {
    data class OnSubscriptionsLoaded(val response: UserSubscribeResponse) : SubscriptionsEvent()
}
