/*
 * Events from the view model: missing-input error, or success with an optional message.
 */
package ru.telnelio.wine.features.coursesandtastings.individual

import app.ui.base.UiEvent

sealed class RegistrationEvent : UiEvent {
    data object OnEmptyError : RegistrationEvent()
    data class OnRegisterSuccess(val message: String?) : RegistrationEvent()
}
