/*
 * Wraps a button's text resource as a fixed-id list item, so its diff hash depends only on that
 * text.
 */
package app.profile.item

import app.catalog.model.ListItem
import app.ui.text.TextResource

data class ProfileButtonItem(
    val text: TextResource,
) : ListItem {

    override val itemId: String = "ProfileButtonItem"

    private val hash = hashCode()

    override val diffHash: Int get() = hash

    companion object
}
