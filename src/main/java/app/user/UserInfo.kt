package app.user

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the user is signed in, held in memory and updated when the token changes; loggedIn lets
 * collectors follow it.
 */
class UserInfo private constructor(loggedIn: Boolean) {

    val loggedIn = MutableStateFlow(loggedIn)

    var isLoggedIn: Boolean
        get() = loggedIn.value
        set(value) {
            loggedIn.value = value
        }

    companion object {
        @JvmStatic
        fun create(loggedIn: Boolean) = UserInfo(loggedIn)
    }
}
