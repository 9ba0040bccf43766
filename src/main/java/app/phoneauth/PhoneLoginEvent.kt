/*
 * Inputs the phone-code screen sends to PhoneLoginViewModel: sign-in with the entered code, a new
 * code request, and the countdown's ticks and end.
 */
package app.phoneauth

import app.ui.base.ResultState

/**
 * Input from the phone-code screen.
 */
sealed class PhoneLoginEvent : ResultState {
    data class SignIn(val phone: String, val code: String) : PhoneLoginEvent()
    data object LoginClicked : PhoneLoginEvent()
    data object TimerFinished : PhoneLoginEvent()
    data class StartTimer(val time: Long) : PhoneLoginEvent()
    data class RequestCode(val phone: String) : PhoneLoginEvent()
}
