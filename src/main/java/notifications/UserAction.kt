/*
 * Row-tap actions that the view model maps to one-off screen events without changing state.
 */
package notifications

import app.ui.base.ResultState

sealed class UserAction : ResultState {

    object OpenSettingsClick : UserAction()

    object InfoClick : UserAction()
}
