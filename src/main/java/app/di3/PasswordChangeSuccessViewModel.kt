/*
 * Supplies a view model whose state never changes. It starts from the single
 * PasswordChangeSuccessViewState object, and every error or view event maps back to the current
 * state, so rendering never receives a new value.
 */
package app.di3

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.UiEvent
import app.ui.base.ViewEvent

/**
 * Вью модель скрина на котором показываем успех сброса пароля.
 */
class PasswordChangeSuccessViewModel :
    BaseViewModel<PasswordChangeSuccessViewState>() {

    override fun getDefaultState(): PasswordChangeSuccessViewState {
        return PasswordChangeSuccessViewState
    }

    override fun mapError(event: ErrorState): PasswordChangeSuccessViewState {
        return currentState
    }

    override fun mapEvent(event: ViewEvent): PasswordChangeSuccessViewState {
        return currentState
    }

    interface ViewModelFactory {
        fun create(): PasswordChangeSuccessViewModel
    }
}
