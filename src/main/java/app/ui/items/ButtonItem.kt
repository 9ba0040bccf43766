/*
 * Models a list button row. While it is loading, its displayed label is blanked, and its diff hash
 * is fixed when it is constructed.
 */
package app.ui.items

import app.catalog.model.ListItem
import app.ui.text.TextResource

data class ButtonItem(
    val isLoading: Boolean = false,
    val text: TextResource,
    val isEnabled: Boolean = true
) : ListItem {

    val isNotLoading = !isLoading
    /**
     * Loading swaps in empty text, but text itself still feeds equality.
     */
    private val _text: TextResource = if(isLoading) TextResource.createSimple("") else text

    val displayText: TextResource
        get() = _text
    override val itemId: String = "PHONE_TEXT_ITEM_ID"
    private val cachedHash = hashCode()

    override val diffHash: Int
        get() = cachedHash

    companion object

}
