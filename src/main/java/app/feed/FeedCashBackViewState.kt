/*
 * Holds a load flag and two counts, with flags true only above zero.
 */
package app.feed

data class FeedCashBackViewState(
    val isLoaded: Boolean = false,
    val cartCount: Int = 0,
    val unreadMessagesCount: Int = 0
) {
    val hasCartItems = cartCount > 0
    val hasUnreadMessages = unreadMessagesCount > 0
}
