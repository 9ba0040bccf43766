package app.user

/**
 * Whether the user is signed in, held in memory and updated when the token changes.
 */
class UserInfo private constructor(var isLoggedIn: Boolean) {

    companion object {
        @JvmStatic
        fun create(loggedIn: Boolean) = UserInfo(loggedIn)
    }
}
