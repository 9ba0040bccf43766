/*
 * Prepares an order header for display. It derives visibility flags from null-or-blank checks, and
 * builds a formatted id heading, a plural points text and an informer icon chosen from a fixed set
 * of keys.
 */
package app.items

import ru.telnelio.wine.R

import androidx.annotation.DrawableRes
import app.catalog.model.ListItem
import app.ui.text.TextResource

data class HeaderOrderItem(
    private val id: String,
    val date: String?,
    val reserveUntil: String?,
    val status: String?,
    val statusTextColor: String?,
    val statusColor: String?,
    val iconInformer: String?,
    val textInformer: String?,
    val address: String?,
    val totalPrice: Float,
    val salePrice: Float?,
    val points: Int?,
    val feedbackPhone: String?,
    private val idShow: String,
    val deliveryInterval: String?
) : ListItem {

    /**
     * Because status is part of the id, a status change shows up as a different item rather than
     * as changed contents.
     */
    override val itemId: String = "$id$status"

    /**
     * Hashes the same id-plus-status string, so changes to other fields, such as price or address,
     * never mark the contents as changed.
     */
    private val cachedHashCode = "$id$status".hashCode()

    override val diffHash: Int
        get() = cachedHashCode

    val idText = TextResource.createFormatted(R.string.checkout_order_not_payed_heading, idShow)
    val hasReserveUntil = !reserveUntil.isNullOrBlank()
    val hasTextInformer = !textInformer.isNullOrBlank()
    val hasDate = !date.isNullOrBlank()
    val hasFeedbackPhone = !feedbackPhone.isNullOrBlank()
    val hasAddress = !address.isNullOrBlank()
    val hasAddressFlag = !address.isNullOrBlank()
    val hasPoints = (points ?: 0) > 0

    @DrawableRes
    val iconRes = getIconRes(iconInformer)

    val pointsText = TextResource.createPlural(R.plurals.format_points, points ?: 0)

    /**
     * Maps the three known informer keys to drawables; null or any other key yields 0.
     */
    private fun getIconRes(iconInformer: String?): Int {
        return when (iconInformer) {
            "yellow_triangle" -> R.drawable.ic_warn_yellow
            "red_triangle" -> R.drawable.ic_error_red
            "attention_info" -> R.drawable.ic_info_blue
            else -> 0
        }
    }

    val hasDeliveryInterval = !deliveryInterval.isNullOrBlank()

}
