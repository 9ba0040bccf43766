/*
 * Handles push-activation clicks: it logs the click, always requests dismissal, and defers the
 * callback's onAction to onCompleted, so it runs only when onCompleted is invoked.
 */
package inapp.action

import inapp.callback.ActionCallback
import logging.logMessage

internal class PushActivationAction(
    private val payload: String
) : InAppAction {

    private val shouldDismiss: Boolean
        get() = true

    override fun execute(callback: ActionCallback?): InAppActionResult {
        logMessage("In-app for push activation was clicked")
        return InAppActionResult("", payload, shouldDismiss) {
            callback?.onAction()
        }
    }
}
