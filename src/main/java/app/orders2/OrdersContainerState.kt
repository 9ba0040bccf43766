/*
 * Holds counts; each flag is true only when its count is above zero.
 */
package app.orders2

data class OrdersContainerViewState(val cartCount: Int = 0, val unreadMessagesCount: Int = 0) {
    val hasCartItems = cartCount > 0
    val hasUnreadMessages = unreadMessagesCount > 0
}
