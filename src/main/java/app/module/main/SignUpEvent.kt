/*
 * Defines the user actions of the sign-up screen. SignUpViewModel.reduceEvent turns each one into
 * a new ViewState, either by copying a value into the state or by starting a request or a
 * follow-up event.
 */
package app.module.main

import app.ui.base.ViewEvent

sealed class SignUpEvent: ViewEvent {
    data class OnNameEnterClicked(
        val name: String
    ) : SignUpEvent()
    object OnNextClicked : SignUpEvent()
    data class OnPickDateClicked(val date: String?) : SignUpEvent()
    data class OnDateSet(val day: Int, val month: Int, val year: Int) : SignUpEvent()
    data class OnSaveDefault(val phone: String, val code: String) : SignUpEvent()
    object OnSignUpClicked : SignUpEvent()
    data class OnSubscriptionsChanged(val isSubscriptions: Boolean) : SignUpEvent()
    object OnDateConfirmed : SignUpEvent()
    data class OnEmailChanged(val email: String) : SignUpEvent()
}
