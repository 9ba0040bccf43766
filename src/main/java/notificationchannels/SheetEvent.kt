/*
 * Tells the sheet to close after a channel update succeeds.
 */
package notificationchannels

import app.ui.base.UiEvent

sealed class SheetEvent : UiEvent {
    object Dismiss : SheetEvent()
}
