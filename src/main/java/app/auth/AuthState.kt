/*
 * Marks which of two kinds of user is authorised.
 */
package app.auth

import app.ui.base.ListState

sealed class AuthState : ListState {
    data object OrdinaryUserAuthorised : AuthState()
    data object PriveUserAuthorised : AuthState()
}
