/*
 * Defines the one-shot events the help view model sends its fragment to trigger dialing, the sheet
 * or navigation.
 */
package help

import app.ui.base.UiEvent

/**
 * Класс сообщении экрана Help.
 */
internal sealed class SupportEvent : UiEvent {
    object CallSupport : SupportEvent()
    data class ShowSupportScreen(val isRegistered: Boolean) : SupportEvent()
    object ShowDialog : SupportEvent()
}
