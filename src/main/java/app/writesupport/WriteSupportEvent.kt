package app.writesupport

import app.ui.base.UiEvent

/**
 * One-off commands to the write-support sheet: open a messenger link, the in-app chat, or close.
 */
sealed class WriteSupportEvent : UiEvent {
    data class OpenTelegram(val link: String) : WriteSupportEvent()
    data class OpenWhatsApp(val link: String) : WriteSupportEvent()
    data object OpenEmbeddedChat : WriteSupportEvent()
    data object Dismiss : WriteSupportEvent()
}
