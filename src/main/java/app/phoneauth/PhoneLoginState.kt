/*
 * Immutable phone-login screen state, replaced by copies that the view model's reducer returns.
 */
package app.phoneauth

data class PhoneLoginState(
    val phone: String = "",
    val isBtnSendCodeEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val isShowTimer: Boolean = false,
    val isShowResend: Boolean = false,
    val timerTime: Long = 0L,
)
