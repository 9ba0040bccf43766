package profile.edit

import app.ui.base.ErrorState

/**
 * Each error carries the throwable from a failed load or save.
 */
sealed class ProfileError : ErrorState {
    data class OnLoadError(private val cause: Throwable) : ProfileError() {
        override fun getError(): Throwable = cause
    }
    data class OnSaveError(private val cause: Throwable) : ProfileError() {
        override fun getError(): Throwable = cause
    }
}
