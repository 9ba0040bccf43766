/*
 * Search result row whose itemId is the product id as text and whose diffHash is its data-class
 * hash, computed once at construction.
 */
package app.search

import app.catalog.model.ListItem

data class SearchProductItem(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val price: Double,
    val query: String,
    val correction: String,
) : ListItem {
    override val itemId: String = id.toString()
    private val hash: Int = hashCode()
    override val diffHash: Int get() = hash
}
