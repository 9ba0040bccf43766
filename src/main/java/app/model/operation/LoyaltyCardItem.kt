/*
 * Immutable list entry for one loyalty card, identified by its card string; its diff hash is the
 * data-class hash of all twelve fields, taken once at construction.
 */
package app.model.operation

import app.catalog.model.ListItem

data class LoyaltyCardItem(
    val card: String,
    val discount: String,
    val discountToNew: String,
    val statusImg: String,
    val status: String,
    val sum: Float,
    val sumMax: Float,
    val points: String,
    val urlRules: String,
    val discountStores: String,
    val registrationDate: String,
    val qrLoyaltyCardNumber: String
) : ListItem {
    override val itemId: String = card
    private val itemHash = hashCode()

    override val diffHash: Int get() {
        return itemHash
    }

}
