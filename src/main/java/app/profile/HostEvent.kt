/*
 * Commands sent to the profile host: pick signed-in or anonymous content, open chat, sign-in, help
 * or splash, or show a toast.
 */
package app.profile

import app.ui.base.UiEvent

/**
 * One-off commands from ProfileHostPresenter that HostFragment turns into navigation.
 */
sealed class HostEvent : UiEvent {
    data object LoggedState : HostEvent()
    data object AnonymousState : HostEvent()
    data object ChatClicked : HostEvent()
    data object LoginClicked : HostEvent()
    data object HelpClicked : HostEvent()
    /**
     * ShowToast is the only command that carries data, namely its text.
     */
    data class ShowToast(val message: String) : HostEvent()
    data object SplashRequested : HostEvent()
}
