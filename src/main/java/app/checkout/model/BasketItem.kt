/*
 * Basket entry exposed as a ListItem keyed by its id; diffHash is fixed at construction, so later
 * changes to available do not alter it.
 */
package app.checkout.model

import app.catalog.model.ListItem

data class BasketItem(
    val id: Long,
    val article: String,
    val link: String,
    val quantity: Int,
    val centralStoreCount: Int,
    var available: Boolean,
    val priceWithDiscount: Int,
    val price: Int,
    val total: Int,
    val pointsByItem: Int,
    val fixPrice: Boolean,
    val name: String,
    val isMaxDiscount: Boolean
) : ListItem {
    override val itemId = id.toString()

    // Hash of the state at construction time
    override val diffHash = hashCode()
}
