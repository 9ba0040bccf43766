/*
 * Holds one combo promo banner's fields and, once at construction, derives its display values: a
 * colour from the text flag, a formatted date range and flags for whether date and percent text
 * exist.
 */
package app.ui.combo

import android.graphics.Color
import app.util2.DateRangeFormatter

data class ComboPromoItem(
    override val id: Int,
    val image: String?,
    val promoId: Int,
    val percent: String?,
    val dateFrom: Long?,
    val dateTo: Long?,
    val isTextWhite: Boolean,
    val backImage: String?,
    val title: String,
    override val metricsName: String,
    override val position: Int,
    override val deepLink: String?
) : Banner {
    override val name: String = title

    val backgroundColor = if (isTextWhite) Color.WHITE else Color.BLACK
    val dateText = DateRangeFormatter.formatDateRange(dateFrom, dateTo)
    val hasDates = !dateText.isNullOrEmpty()
    val hasPercent = !percent.isNullOrEmpty()
    /**
     * itemId is the title, not id, so promos with equal titles share an itemId.
     */
    override val itemId: String = title

    // Computed on every access rather than stored
    override val diffHash: Int
        get() = this.hashCode()
}
