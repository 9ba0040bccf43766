package app.auth.login

/**
 * State of the e-mail code check: resetCodeTime shows the countdown (timeLeft ms), goBack the
 * resend link.
 */
data class LoginViewState(
    val isLoading: Boolean = false,
    val resetCodeTime: Boolean = false,
    val goBack: Boolean = false,
    val timeLeft: Long = 0
)
