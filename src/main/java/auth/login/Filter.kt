package auth.login

import app.ui.base.UiEvent

/**
 * One-off commands to the phone sign-in screen: open the code screen for phone, open the e-mail
 * sign-in, or show message.
 */
sealed class Filter : UiEvent {
    data class PhoneAuth(val phone: String) : Filter()
    data object ListFilter : Filter()
    data class CheckableFilter(val message: String) : Filter()
}
