/*
 * Immutable state for the email sign-in form, with a derived validity flag.
 */
package auth.email

import app.ui.EmailValidator

data class LoginViewState(
    val email: String = "",
    val password: String = "",
    val loading: Boolean = false,
    val error: String = ""
) {
    /**
     * A password of at least six characters is required, so "12345" is invalid.
     */
    val valid = !email.isEmpty() &&
            EmailValidator.isValid(email) &&
            password.length > 5

    override fun toString(): String {
        return "ViewState(email=$email, password=$password, isLoading=$loading, error=$error)"
    }
}
