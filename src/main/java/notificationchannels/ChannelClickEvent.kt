/*
 * Click events that a channel row sends to the view model's reducer.
 */
package notificationchannels

import app.ui.base.ResultState

sealed class ChannelClickEvent : ResultState {
    object PushClick : ChannelClickEvent()
    object SmsClick : ChannelClickEvent()
}
