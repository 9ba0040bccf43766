/*
 * Holds the review screen state and derives its display flags once, at construction; copy()
 * recomputes them because it calls the constructor. Product builds a subtitle with the volume
 * optionally highlighted, and NoData carries the empty-screen texts.
 */
package ru.telnelio.wine.features.reviews

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import app.buybutton.BuyButtonState
import app.catalog.model.ListItem
import app.review.ReviewSortingCountItem
import sorting.SortItem

data class ReviewsViewState(

    val items: List<ListItem>,

    val isLoading: Boolean = true,

    val buyButtonState: BuyButtonState? = null,

    val cartCount: Int = 0,

    val unreadMessagesCount: Int = 0,

    val noData: NoData? = null,

    val sorting: List<SortItem>? = null,

    val voteCount: Int = 0,

    val product: Product? = null,

    val isRateButtonOnScreen: Boolean = false

) {

    /**
     * Title of the selected sort option in the first ReviewSortingCountItem; null when there is no
     * such item, no sorting or no selection.
     */
    val selectedSortingTitle: String? =
        items.filterIsInstance<ReviewSortingCountItem>()
            .firstOrNull()
            ?.sorting
            ?.firstOrNull(SortItem::isSelected)
            ?.title

    val hasCartItems: Boolean = cartCount > 0

    val hasUnreadMessages: Boolean = unreadMessagesCount > 0

    val hasProduct: Boolean = product != null

    val hasBuyButtonState: Boolean = buyButtonState != null

    /**
     * True when items holds only sorting headers (an empty list also passes), noData is set and
     * loading has ended; e.g. items = [one ReviewSortingCountItem], noData set, isLoading false
     * gives true.
     */
    val showNoData: Boolean = items.all { it is ReviewSortingCountItem } && noData != null && !isLoading

    val showRateButton: Boolean = product != null && isRateButtonOnScreen

    data class NoData(
        val title: String,
        val description: String
    )

    data class Product(

        val id: Long,

        val name: String = "",

        val imageUrl: String? = null,

        val subtitle: String? = null,

        val volume: String = "",

        val volumeOutsize: Boolean = false

    ) {

        /**
         * Puts volume in place of the #volume# placeholder and, if volumeOutsize, colors and bolds
         * its first occurrence; e.g. subtitle "Bottle #volume#" with volume "0.75 l" gives "Bottle
         * 0.75 l" styled from 7 to 13. A null subtitle yields an empty string.
         */
        fun highlightVolume(@ColorInt colorInt: Int): SpannedString =
            SpannableStringBuilder().apply {
                subtitle?.replace("#volume#", volume)?.let {
                    append(it)
                    if (volumeOutsize && this.length >= volume.length) {
                        val startIndex = it.indexOf(volume)
                        val endIndex = startIndex + volume.length
                        // indexOf returns -1 when volume is absent, so no span is set then.
                        if (startIndex >= 0 && endIndex >= 0) {
                            setSpan(ForegroundColorSpan(colorInt), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }.let(::SpannedString)

    }

}
