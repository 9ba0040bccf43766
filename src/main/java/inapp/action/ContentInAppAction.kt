package inapp.action

import inapp.callback.ActionCallback

internal class ContentInAppAction(
    private val url: String,
    private val payload: String
) : InAppAction {

    // Dismiss only when there is a url or a payload to hand over.
    private val hasContent: Boolean
        get() = url.isNotBlank() || payload.isNotBlank()

    override fun execute(callback: ActionCallback?): InAppActionResult {
        // The callback is ignored here, so nothing runs on completion.
        return InAppActionResult(url, payload, shouldDismiss = hasContent)
    }
}
