package app.nav

import app.ui.base.ListState

/**
 * Requests to the profile host: sign in, or restart the app against the server in message.
 */
sealed class NavEvent : ListState {
    data object Login : NavEvent()
    data class Restart(val message: String) : NavEvent()
}
