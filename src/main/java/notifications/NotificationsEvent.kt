/*
 * Sealed set of one-off screen events for the notifications fragment.
 */
package notifications

import app.ui.base.UiEvent

sealed class NotificationsEvent : UiEvent {

    object OpenSettingsEvent : NotificationsEvent()

    object ShowInfoEvent : NotificationsEvent()
}
