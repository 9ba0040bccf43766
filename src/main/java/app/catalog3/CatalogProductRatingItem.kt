/*
 * A rating list row keyed by name, whose diff hash is computed once from name and value.
 */
package app.catalog3

import app.catalog.model.ListItem

data class CatalogProductRatingItem(
    val name: String,
    val value: String?
) : ListItem {
    override val itemId: String = name
    private val hashValue = hashCode()
    override val diffHash: Int get() = hashValue
}
