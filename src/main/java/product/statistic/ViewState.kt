/*
 * Holds a product screen's state: prices, discount flags, purchase count against quantity, order
 * data and subtitle inputs. Some flags are fixed at construction and others are recomputed on each
 * read. styleVolume renders the subtitle with the volume inserted.
 */
package product.statistic

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import ru.telnelio.wine.service.repository.entities.api.product.ReservedNewMessageApi

data class ViewState(
    val productId: Long = 0,
    val storeId: Int = 0,
    val isLoading: Boolean = false,
    val productName: String = "",
    val productImages: List<String> = emptyList(),
    val staticUrl: String = "",
    val oldPrice: Int = 0,
    val price: Int = 0,
    val diff: Int = 0,
    val showStatusDiscount: Boolean = false,
    var buyCnt: Int = 1,
    val groupCatchName: String? = "",
    val article: String? = null,
    val quantity: Int = 1,
    val showSuccessPage: Boolean = false,
    val reservedNewMessageApi: ReservedNewMessageApi = ReservedNewMessageApi("", ""),
    val orderId: Long = 0,
    val volumeOutsize: Boolean = false,
    val volume: String? = null,
    val subtitle: String? = null,
) {
    /**
     * Fixed at construction; e.g. oldPrice 500 and price 450 give true, and the defaults (0, 0)
     * give false.
     */
    val isPriceChanged: Boolean = oldPrice != price

    /**
     * Recomputed on each read; with diff > 0 exactly one of this and showDiscountDiff is true,
     * chosen by showStatusDiscount, and with diff <= 0 neither is.
     */
    val showDiff: Boolean
        get() = diff > 0 && !showStatusDiscount
    val showDiscountDiff
        get() = diff > 0 && showStatusDiscount

    // Computed once at construction, not updated when buyCnt changes
    val hasRemaining: Boolean = buyCnt < quantity

    /**
     * Also fixed at construction, so assigning buyCnt later does not change it.
     */
    val hasMultiple: Boolean = buyCnt > 1

    // Substitutes the volume into the subtitle and highlights it when the volume is outsized
    fun styleVolume(color: Int): SpannedString {
        val builder = SpannableStringBuilder()
        val volume = "${this.volume} l"
        val subtitle = this.subtitle ?: ""
        // Every #volume# placeholder is replaced; a null subtitle yields empty text.
        val replace = subtitle.replace("#volume#", volume)
        builder.append(replace)
        if (volumeOutsize && builder.length >= volume.length) {
            // Only the first occurrence is styled; indexOf gives -1 when the label is absent,
            // which the check below skips.
            val start = replace.indexOf(volume)
            val end = start + volume.length
            if (start >= 0 && end >= 0) {
                builder.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return SpannedString(builder)
    }
}
