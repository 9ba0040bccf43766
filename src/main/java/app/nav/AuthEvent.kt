/*
 * Sealed authentication events; OnLogout carries a logout message string.
 */
package app.nav

import app.ui.base.ListState

public sealed class AuthEvent : ListState {
    public data class OnLogout(public val logoutMessage: String) : AuthEvent()
}
