/*
 * One-off chat commands: scroll the list to a position, or show a coloured snackbar with resolved
 * text.
 */
package ru.telnelio.wine.features.chat_sunflower

import app.ui.base.UiEvent
import app.ui.text.TextResource

sealed class ChatEvent : UiEvent {

    data class ScrollToPosition(val position: Int) : ChatEvent()

    data class ShowToast(val text: TextResource) : ChatEvent()
}
