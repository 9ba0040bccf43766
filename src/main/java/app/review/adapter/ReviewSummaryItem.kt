/*
 * Describes one review summary row, deriving its colour resources and fill percentage from count
 * and fullStars.
 */
package app.review.adapter

import androidx.annotation.ColorRes
import ru.telnelio.wine.R
import app.catalog.model.ListItem

data class ReviewSummaryItem(val name: String, val count: Int, val fullStars: Int) : ListItem {
    override val itemId = name
    override val diffHash = hashCode()

    @ColorRes private val fillColorRes = if (count > 0) R.color.item_review_complete else R.color.item_review_empty
    @ColorRes val fillColor = if (count > 0) R.color.item_review_icon_full else R.color.item_review_icon_empty
    @ColorRes val emptyColor = if (count > 0) R.color.item_review_icon_full else R.color.item_review_icon_empty
    val emptyColorRes get() = fillColorRes
    /**
     * For count 3 and fullStars 4 this is 75.0; float division by zero fullStars gives Infinity or
     * NaN instead of throwing.
     */
    val ratioPercent = count.toFloat() / fullStars * 100
}
