/*
 * State and message types for the example screen: visibility, loading, text content, one click and
 * one message.
 */
package ru.telnelio.wine.features.example

import app.ui.base.UiEvent

data class ExampleViewState(val isButtonVisible: Boolean, val isLoading: Boolean, val content: ExampleContent)

sealed class ExampleContent {
    data class InfoContent(val text: String) : ExampleContent()
}

sealed class ExampleAction {
    data object ButtonClicked : ExampleAction()
}

sealed class ExampleEvent : UiEvent {
    data class ShowMessageEvent(val message: String) : ExampleEvent()
}
