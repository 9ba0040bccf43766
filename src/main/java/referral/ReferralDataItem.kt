/*
 * Carries referral statistics for one list row and derives its ratio text, subtitle flag and
 * identity.
 */
package referral

import app.catalog.model.ListItem
import app.referral.model.ReferralMessages

data class ReferralDataItem(
    val totalCount: Int,
    val activeCount: Int,
    val totalRevenue: Int,
    val maxOrdersLimit: Int,
    val maxBonusLimit: Int,
    private val isHaveInvitedFriend: Boolean,
    val messages: ReferralMessages?
) : ListItem {
    /**
     * Computed once from the constructor properties, so equal items give equal diffHash.
     */
    override val diffHash: Int = hashCode()

    /**
     * E.g. activeCount 3 and maxOrdersLimit 10 give "3/10".
     */
    private val ratioLabel = "$activeCount/$maxOrdersLimit"

    val isSubtitleVisible: Boolean = isHaveInvitedFriend.not()

    override val itemId: String = "ReferralDataItem"

    val ratioLabelText get() = ratioLabel

    companion object
}
