/*
 * Groups product items into one list entry, identified by a random UUID unless an id is given.
 */
package app.catalog4

import app.catalog.model.ListItem
import java.util.UUID

data class HorizontalProductListItem(
    val id: String = UUID.randomUUID().toString(),
    val items: List<HorizontalProductItem>
) : ListItem {
    override val itemId = id
    private val cachedHash = hashCode()
    override val diffHash: Int get() = cachedHash
}
