/*
 * View model for the quantity picker whose state never changes: errors and every event, including
 * ConfirmSelection, return currentState.
 */
package picker

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent

class PickerViewModel : BaseViewModel<ViewState>() {

    override fun getDefaultState(): ViewState {
        return ViewState()
    }

    override fun mapError(event: ErrorState): ViewState {
        return currentState
    }

    override fun mapEvent(event: ViewEvent): ViewState {
        return when (event) {
            is PickerEvent.ConfirmSelection -> currentState
            else -> currentState
        }
    }

    /**
     * Factory that the dialog obtains from the application's component to build this view model.
     */
    interface ViewModelProvider {
        fun createViewModel(): PickerViewModel
    }
}
