/*
 * Immutable order result with an optional redirect and optional messages.
 */
package app.checkout.model

data class CheckOutPostItem(
    val orderId: String,
    val userName: String,
    val redirect: String?,
    val successIconColor: Boolean,
    val newMessages: CheckResultNewMessagesItem?
)
