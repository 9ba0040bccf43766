/*
 * Large order card model that turns raw informer, reserve and delivery strings into display values
 * at construction: an icon resource, a quantity plural, visibility flags and the reserve or
 * delivery text.
 */
package orders2

import ru.telnelio.wine.R

import androidx.annotation.DrawableRes
import app.catalog.model.ListItem
import app.ui.text.TextResource

data class OrdersBigCardItem(
    val amount: Float,
    private val date: String,
    val id: String,
    private val quantityPosition: Int,
    private val reserveUntil: String?,
    val status: String,
    val statusTextColor: String,
    val statusColor: String,
    private val iconInformer: String?,
    val textInformer: String?,
    val idShow: String,
    private val deliveryInterval: String?
) : ListItem {

    override val itemId = id
    override val diffHash = hashCode()
    /**
     * Null or unrecognised informer names give 0, which is not a valid resource id.
     */
    @DrawableRes
    val iconRes = when (iconInformer) {
        "yellow_triangle" -> R.drawable.yellow_triangle
        "red_triangle" -> R.drawable.red_triangle
        "attention_info" -> R.drawable.attention_info
        else -> 0
    }
    val quantityBadge = TextResource.createPlural(
        R.plurals.plural_positions,
        quantityPosition
    )
    private val hasReserveUntil = !reserveUntil.isNullOrBlank()
    private val hasDeliveryInterval = !deliveryInterval.isNullOrBlank()
    val hasTextInformer = !textInformer.isNullOrBlank()
    val hasReserveOrDelivery = hasReserveUntil || hasDeliveryInterval
    /**
     * A reserve date wins over the delivery interval; for example, a blank reserve and a "10-12"
     * interval gives "10-12". When both are blank, the raw interval comes back, possibly null.
     */
    val deliveryText = when {
        hasReserveUntil -> reserveUntil
        else -> deliveryInterval
    }
}
