/*
 * Catalog banner list item, keyed by its name, with a diff hash taken once from its constructor
 * values.
 */
package app.catalog2

import app.catalog.model.ListItem

data class CatalogBannerItem(
    val name: String,
    val image: String,
    val deeplink: String?,
    val categoryName: String?,
) : ListItem {
    override val itemId = name
    override val diffHash: Int get() = cachedHashCode
    private val cachedHashCode: Int = hashCode()
}
