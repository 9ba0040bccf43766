package ru.telnelio.wine.utils.plugin

/**
 * Login state sent with every analytics event under "login_status"; the values match the "auth" story tag.
 */
enum class LoginStatus(val value: String) {
    LOGGED_IN("authorized"),
    LOGGED_OUT("not_authorized")
}
