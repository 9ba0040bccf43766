/*
 * Turns a clicked in-app action layer into an action and runs it. Content layers become
 * ContentInAppAction and Push layers become PushActivationAction. Creation and execution run
 * inside LoggingExceptionHandler.runCatching, given a fallback result with empty url and payload
 * and shouldDismiss true.
 */
package inapp.action

import cloud.mindbox.mobile_sdk.utils.LoggingExceptionHandler
import inapp.callback.ActionCallback
import inapp.model.InApp

internal class InAppActionHandler {

    internal var listener: ActionCallback? = null

    private fun createAction(actionLayer: InApp.Layer.ActionLayer): InAppAction = when (actionLayer) {
        is InApp.Layer.ActionLayer.Content -> ContentInAppAction(actionLayer.url, actionLayer.payload)
        is InApp.Layer.ActionLayer.Push -> PushActivationAction(actionLayer.payload)
    }

    fun handleAction(
        actionLayer: InApp.Layer.ActionLayer,
        callback: ActionCallback?
    ) = LoggingExceptionHandler.runCatching(InAppActionResult("", "", true)) {
        createAction(actionLayer).execute(callback)
    }
}
