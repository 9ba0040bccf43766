/*
 * User intents for the support sheet: the three channel clicks from list rows, and a signal that
 * login for the chat succeeded.
 */
package app.writesupport

import app.ui.base.ResultState

sealed class WriteSupportIntent : ResultState {

    data object OnWriteEmbeddedChatClicked : WriteSupportIntent()

    data object OnWriteTelegramClicked : WriteSupportIntent()

    data object OnWriteWhatsAppClicked : WriteSupportIntent()

    data object OnAuthForChatSuccess : WriteSupportIntent()
}
