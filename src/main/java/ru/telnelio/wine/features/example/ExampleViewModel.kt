package ru.telnelio.wine.features.example

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent

/** The example screen's model: it shows the text it was created with, and a button press hands it back as a message. */
class ExampleViewModel(private val text: String) : BaseViewModel<ExampleViewState>() {

    interface Factory {
        fun create(text: String): ExampleViewModel
    }

    override fun getDefaultState(): ExampleViewState =
        ExampleViewState(isButtonVisible = true, isLoading = false, content = ExampleContent.InfoContent(text))

    override fun mapError(event: ErrorState): ExampleViewState = currentState

    override fun mapEvent(event: ViewEvent): ExampleViewState = currentState

    fun dispatch(action: ExampleAction) {
        when (action) {
            ExampleAction.ButtonClicked -> sendEventThen(ExampleEvent.ShowMessageEvent(text))
        }
    }
}
