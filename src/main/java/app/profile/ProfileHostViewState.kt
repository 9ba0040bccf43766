/*
 * Immutable profile host state that the presenter replaces through copy on each event.
 */
package app.profile

import android.net.Uri
import app.user.UserProfileEntity

data class ProfileHostViewState(
    val isAuthorized: Boolean,
    val profile: UserProfileEntity? = null,
    val pendingDeeplink: Uri? = null,
    val isInit: Boolean = false,
)
