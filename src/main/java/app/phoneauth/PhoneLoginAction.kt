package app.phoneauth

import app.ui.base.ContentState

/**
 * Results fed back into PhoneLoginViewModel: loading, and the signed-in user's kind.
 */
sealed class PhoneLoginAction : ContentState {
    data class Loading(val isLoading: Boolean) : PhoneLoginAction()
    data class Verified(val isVerified: Boolean) : PhoneLoginAction()
}
