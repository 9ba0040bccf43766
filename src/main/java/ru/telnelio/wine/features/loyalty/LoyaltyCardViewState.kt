/*
 * Holds one immutable snapshot of the loyalty card screen and works out display flags, the tier
 * color and title resources, and view visibilities from it. Each derived value is an initialized
 * property, not a getter, so it is fixed from that instance's constructor arguments, and a copy()
 * computes it again.
 */
package ru.telnelio.wine.features.loyalty

import android.view.View
import androidx.annotation.ColorRes
import app.catalog.model.ListItem
import app.loyalty.data.statusColorRes
import app.model.operation.LoyaltyCardItem
import ru.telnelio.wine.R

data class LoyaltyCardViewState(
        val isLoaded: Boolean = false,
        val loyaltyCard: LoyaltyCardItem? = null,
        val isOperationsLoaded: Boolean = false,
        val operations: List<ListItem> = emptyList(),
        val alarmBonuses: String = "",
        val cartCount: Int = 0,
        val unreadMessagesCount: Int = 0,
        val userType: UserType? = null,
        val subtitleText: String = ""
) {

    val hasCart: Boolean =
            cartCount > 0

    val hasUnreadMessages: Boolean =
            unreadMessagesCount > 0

    @ColorRes
    val tierColorRes: Int =
            loyaltyCard?.let { statusColorRes(it.status) } ?: R.color.alarms

    /**
     * True only for the four listed statuses. A null card gives null, which is not in the list, so
     * the title falls back to the "to achieve" string.
     */
    private val hasTier: Boolean =
            loyaltyCard?.status in listOf("bronze",
                    "silver", "gold", "platinum")

    val tierTitleRes: Int =
            if (hasTier) {
                R.string.loyalty_title_tier_earned
            } else {
                R.string.loyalty_title_tier_to_achieve
            }

    /**
     * INVISIBLE keeps the view's layout space. A null card compares null with "0", which is false,
     * so the count stays VISIBLE.
     */
    val firstCountVisibility: Int =
            if (loyaltyCard?.discount == "0") View.INVISIBLE else View.VISIBLE

    /**
     * Hidden when the next discount is "0" or equals the current one. For example, discount "5"
     * and discountToNew "5" gives INVISIBLE. With a null card both sides are null and equal, so it
     * is also INVISIBLE.
     */
    val secondCountVisibility: Int =
            if (loyaltyCard?.discountToNew == "0" ||
                    loyaltyCard?.discountToNew == loyaltyCard?.discount) View.INVISIBLE else View.VISIBLE

    /**
     * A null card or a sumMax of 0 falls to 0f, which is not above 0, so the points stay
     * INVISIBLE.
     */
    val pointsVisibility: Int =
            if ((loyaltyCard?.sumMax ?: 0f) > 0) View.VISIBLE else View.INVISIBLE

    /**
     * Needs operations to have finished loading, so an unloaded list does not count as empty. A
     * null userType counts as not a guest.
     */
    val isEmptyState: Boolean =
            (isOperationsLoaded
                    && operations.isEmpty() && userType != UserType.GuestUser)

    sealed class UserType {

        object RegularUser : UserType()

        object GuestUser : UserType()

        object PartnerUser : UserType()

    }
}
