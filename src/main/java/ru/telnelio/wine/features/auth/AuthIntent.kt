/*
 * User intents for the auth view model: only toolbar title changes.
 */
package ru.telnelio.wine.features.auth

import app.ui.base.ResultState

sealed class AuthIntent : ResultState {
    data class OnTitleChanged(val title: String) : AuthIntent()
}
