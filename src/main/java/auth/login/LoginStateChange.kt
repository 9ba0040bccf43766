/*
 * Lists the state changes for login, covering the privacy-policy links and the loading flag.
 */
package auth.login

import app.ui.base.ContentState
import app.user.InitialDataEntity.Links

sealed class LoginStateChange : ContentState {

    data class OnPrivacyPolicyUrlChanged(val url: Links) : LoginStateChange()

    data class OnLoadChanged(val isLoading: Boolean) : LoginStateChange()
}
