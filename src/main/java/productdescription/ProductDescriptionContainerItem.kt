/*
 * Wraps the description rows, and its constant itemId makes any two instances the same row.
 */
package productdescription

import app.catalog.model.ListItem

data class ProductDescriptionContainerItem(val items: List<ListItem>) : ListItem {

    override val itemId: String = "ProductDescriptionItem"

    override val diffHash: Int = hashCode()

    companion object
}
