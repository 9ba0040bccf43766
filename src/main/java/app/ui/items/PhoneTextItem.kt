/*
 * Models a phone number row with a constant itemId, a hash frozen at construction, and a flag for
 * a non-null error.
 */
package app.ui.items

import app.catalog.model.ListItem
import app.ui.text.TextResource

data class PhoneTextItem(
    val phone: String,
    val error: TextResource?,
    val isEditable: Boolean
) : ListItem {

    override val itemId: String = "PHONE_TEXT_ITEM_ID"
    private val cachedHash = hashCode()

    override val diffHash: Int
        get() = cachedHash

    val hasError: Boolean = error != null

    companion object
}
