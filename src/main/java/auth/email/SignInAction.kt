/*
 * Sealed set of sign-in inputs that the fragment passes to LoginViewModel.handleEvent.
 */
package auth.email

import app.ui.base.ResultState

sealed class SignInAction : ResultState {
    object OnRememberPasswordClicked : SignInAction()
    object OnSignInClicked : SignInAction()
    data class OnPasswordChanged(val password: String) : SignInAction()
    data class OnEmailChanged(val email: String) : SignInAction()
}
