/*
 * Sealed set of main-page states, each carrying a user flag or a loading flag.
 */
package auth.email

import app.ui.base.ContentState

sealed class MainPageAction : ContentState {
    data class RefreshMainPage(val isUserPrive: Boolean) : MainPageAction()
    data class OnAuthorised(val isUserPrive: Boolean) : MainPageAction()
    data class OnLoadChanged(val isLoading: Boolean) : MainPageAction()
}
