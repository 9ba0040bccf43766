/*
 * Holds the immutable forgot-password screen state; its three derived values are computed in the
 * constructor, so every copy recomputes them from its own fields.
 */
package app.auth.forgotpassword

import app.ui.EmailValidator

internal data class ViewState(
    val email: String = "",
    val code: String = "",
    val password: String = "",
    val passwordRepeat: String = "",
    val isLoading: Boolean = false,
    val isShowTimer: Boolean = false,
    val isShowResend: Boolean = false,
    val isShowEmailPage: Boolean = false,
    val isShowCodePage: Boolean = false,
    val isShowPasswordPage: Boolean = false,
    val timerTime: Long = 0,
    val emailError: String = "",
    val passError: String = "",

    ) {
    val isEmailValid = email.isNotEmpty() && EmailValidator.isValid(email)

    val arePasswordsMatching = password.isNotEmpty() && passwordRepeat.isNotEmpty() && password == passwordRepeat

    /**
     * A mismatch is reported only once both fields exceed five characters: "abcdef" against
     * "abcdeg" gives the message, "abc" against "abd" gives an empty string.
     */
    val passwordError = if (password.length > 5 && passwordRepeat.length > 5 && password != passwordRepeat) {
        "Passwords do not match"
    } else {
        ""
    }
}
