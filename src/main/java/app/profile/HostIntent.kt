/*
 * Intents the host fragment sends its presenter: chat-auth success, deep link, resume.
 */
package app.profile

import android.net.Uri
import app.ui.base.ResultState

sealed class HostIntent : ResultState {
    data object OnAuthForChatSuccess : HostIntent()
    data class OnDeepLink(val uri: Uri) : HostIntent()
    data object OnResumed : HostIntent()
}
