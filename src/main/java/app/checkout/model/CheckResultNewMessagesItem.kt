/*
 * Two required strings, carried as optional newMessages by CheckOutPostItem.
 */
package app.checkout.model

data class CheckResultNewMessagesItem(
    val successOrder: String,
    val successOrderDescription: String
)
