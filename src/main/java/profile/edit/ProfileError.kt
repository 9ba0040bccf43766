/*
 * Load and save failures of the profile screen, each carrying its thrown cause.
 */
package profile.edit

import app.ui.base.ErrorState

sealed class ProfileError : ErrorState {
    data class OnLoadError(override val error: Throwable) : ProfileError()
    data class OnSaveError(override val error: Throwable) : ProfileError()
}
