/*
 * Keeps a default ViewState and returns the current state unchanged for every event and error, so
 * the state never moves past its default. The nested factory is how the app component creates it.
 */
package ru.telnelio.wine.features.coursesandtastings

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import belrara.ViewState

public class CoursesAndWelvetroViewModel : BaseViewModel<ViewState>() {

    override fun getDefaultState(): ViewState {
        return ViewState()
    }

    override fun mapEvent(event: ViewEvent): ViewState {
        return currentState
    }

    override fun mapError(event: ErrorState): ViewState {
        return currentState
    }

    public interface ViewModelFactory {
        public fun createViewModel(): CoursesAndWelvetroViewModel
    }
}
