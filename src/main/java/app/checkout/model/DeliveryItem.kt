package app.checkout.model

import app.catalog.model.ListItem
import java.io.Serializable

/**
 * possiblePayments holds the codes of the payments this delivery allows.
 */
data class DeliveryItem(
    val id: Int,
    val name: String,
    val icon: String,
    val description: String,
    val type: String,
    val notWinestoreDescription: String,
    val deliveryPointDescription: String,
    val changedDescription: String,
    val possiblePayments: List<String>,
    val active: Boolean,
    val disable: Boolean
) : ListItem, Serializable {
    override val itemId = id.toString()

    // Hash of the state at construction time
    override val diffHash = hashCode()
}
