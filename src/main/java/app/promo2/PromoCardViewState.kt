/*
 * Holds the promo card's UI state, whose derived flags `init` computes once from the constructor
 * values and the current clock. `isTimerActive` therefore reflects the time when this instance was
 * built, until a new copy is made.
 */
package app.promo2

import app.promo3.PromoDetailItem
import ru.telnelio.wine.R

data class PromoCardViewState(
    val isLoaded: Boolean = false,
    val item: PromoDetailItem? = null,
    val promoCode: String? = null,
    val cartCount: Int = 0,
    val unreadMessagesCount: Int = 0,
    val searchHint: String = "",
) {
    val isTimerActive: Boolean
    val hasCartItems: Boolean
    val hasUnreadMessages: Boolean
    val isPromoCodeChanged: Boolean
    val iconRes: Int

    init {
        // `dateTo` is multiplied by 1000, treating it as seconds, so it can be compared with
        // `currentTimeMillis`.
        val timeEnd = item?.let { it.dateTo * 1000 }
        val currentTime = System.currentTimeMillis()

        isTimerActive = item?.isTimer == true
                && timeEnd!! > currentTime

        this.hasCartItems = cartCount > 0
        this.hasUnreadMessages = unreadMessagesCount > 0
        // A missing item counts as an empty promo code, so a null `promoCode` with no item gives
        // `null != ""`, which is true.
        this.isPromoCodeChanged = promoCode != (item?.promoCode ?: "")
        this.iconRes = when (isPromoCodeChanged) {
            true -> R.drawable.ic_liked_promo
            else -> R.drawable.ic_dislike_promo
        }
    }
}
