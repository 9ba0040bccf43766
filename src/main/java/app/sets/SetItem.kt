/*
 * Holds one set's data for the list and derives its price text, sale text and sale flag once, at
 * construction.
 */
package app.sets

import app.catalog.model.ListItem
import app.util2.formatInteger
import app.util2.addRubleSign

data class SetItem(
    val id: Long,
    val salePercent: Int?,
    val image: String,
    val title: String,
    val price: Int
) : ListItem {
    override val itemId = id.toString()

    override val diffHash = hashCode()

    val priceText = price.formatInteger().addRubleSign()
    /**
     * A null or zero percent means there is no sale.
     */
    val hasSale = salePercent != null && salePercent > 0
    val salePercentText = "- $salePercent%"
}
