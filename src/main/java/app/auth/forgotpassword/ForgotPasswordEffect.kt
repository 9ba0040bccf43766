/*
 * Closed set of ContentState outcomes for the forgot-password flow: code sent, finish, email or
 * password error text, and a loading change.
 */
package app.auth.forgotpassword

import app.ui.base.ContentState

sealed class ForgotPasswordEffect : ContentState {
    object ShowCodeSent : ForgotPasswordEffect()
    object Finish : ForgotPasswordEffect()
    data class ShowEmailError(val error: String) : ForgotPasswordEffect()
    data class ShowPasswordError(val error: String) : ForgotPasswordEffect()
    data class OnLoadChanged(val isLoading: Boolean) : ForgotPasswordEffect()
}
