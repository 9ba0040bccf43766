/*
 * One list row: the texts, checked flag and target subscription of a switch, plus the id and hash
 * used for list diffing.
 */
package app.subscription

import app.catalog.model.ListItem
import app.ui.text.TextResource

data class CheckableItem(
    val text: TextResource,
    val subtitle: TextResource,
    val isChecked: Boolean,
    val subscriptionType: SubscriptionType
) : ListItem {
    sealed class SubscriptionType(
        val key: String
    ) {
        object PromoSubscribers : SubscriptionType("promo_subscribers")
        object PlSubscribers : SubscriptionType("pl_subscribers")
        object LongreadSubscribers : SubscriptionType("longread_subscribers")
    }

    override val itemId = text.hashCode().toString()
    /**
     * Since it is the data-class hash of all four properties, toggling isChecked gives a new
     * value, so the changed row gets redrawn.
     */
    override val diffHash = hashCode()
}
