/*
 * A description row holding a title resource and a text whose first character is upper-cased once,
 * at construction.
 */
package productdescription

import app.catalog.model.ListItem
import app.ui.text.TextResource

data class ProductDescriptionItem(
    val title: TextResource,
    val text: String,
) : ListItem {

    /**
     * Rows with equal titles get the same itemId.
     */
    override val itemId = title.hashCode().toString()

    override val diffHash: Int = hashCode()

    val capitalizedText: String =
        if (text.isNotEmpty()) {
            text.substring(0, 1).uppercase() + text.substring(1)
        } else {
            text
        }
}
