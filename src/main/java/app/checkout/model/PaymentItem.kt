/*
 * Represents one payment option as a Serializable list row whose identifiers come from its
 * constructor values.
 */
package app.checkout.model

import app.catalog.model.ListItem
import java.io.Serializable

data class PaymentItem(
    val id: Int,
    val code: String,
    val name: String,
    val text: String,
    val isChecked: Boolean = false
) : ListItem, Serializable {
    override val itemId: String = id.toString()
    /**
     * This is computed once from the data-class hash of all five constructor values, so copying
     * with another isChecked changes it.
     */
    override val diffHash: Int = hashCode()
}
