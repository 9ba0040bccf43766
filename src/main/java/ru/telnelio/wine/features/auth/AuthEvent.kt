/*
 * One-shot UI events telling AuthActivity how to leave after sign-in.
 */
package ru.telnelio.wine.features.auth

import app.ui.base.UiEvent

sealed class AuthEvent : UiEvent {
    object ShowMain : AuthEvent()
    data class FinishActivity(val isUserPrive: Boolean) : AuthEvent()
}
