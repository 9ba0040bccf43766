package app.ui

import android.util.Patterns

/**
 * Checks the form of an e-mail address before it is sent.
 */
object EmailValidator {
    fun isValid(email: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
