/*
 * Holds one home-screen order's display data and computes its labels once, at construction. These
 * labels are a plural count text, an amount with space-grouped thousands and a ruble sign, and
 * flags for whether text and an order id are present.
 */
package app.orders

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import app.ui.text.TextResource
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

data class HomeScreenOrderItem(
    val orderId: Int?,
    val name: String?,
    private val count: Int,
    private val amount: String?,
    val status: String?,
    val text: String?,
    val date: String?,
) : ListItem {
    override val itemId: String = "order"
    /**
     * The data-class hash covers only the constructor fields, so diffHash is fixed for each
     * instance.
     */
    private val cachedHash = hashCode()
    override val diffHash: Int get() = cachedHash
    val hasText = !text.isNullOrEmpty()
    val countText = TextResource.createPlural(R.plurals.orders_count, count)
    val amountLabel = formatAmount(amount) + " ₽"
    val hasNoOrderId: Boolean = orderId == null
    val hasOrderId: Boolean = orderId != null

    private fun formatAmount(amount: String?): String {
        val formatSymbols = DecimalFormatSymbols()
        formatSymbols.groupingSeparator = ' '
        val formatter = DecimalFormat("###,###", formatSymbols)
        // A null amount gives an empty string, e.g. "1234567" becomes "1 234 567", and with no
        // fraction digits "1234.6" rounds to "1 235".
        return amount?.let { formatter.format(it.toDouble()) }.orEmpty()
    }

    companion object
}
