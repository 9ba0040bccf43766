/*
 * Outcome of an in-app action: redirect url, payload, dismissal, and an optional follow-up.
 */
package inapp.action

internal data class InAppActionResult(
    val redirectUrl: String,
    val payload: String,
    val shouldDismiss: Boolean,
    val onCompleted: (() -> Unit)? = null
)
