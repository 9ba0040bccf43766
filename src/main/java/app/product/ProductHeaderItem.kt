/*
 * Holds the data for a product page header list item and derives display flags from it once, at
 * construction. The derived vals (image previews, selected index, presence checks, bubble text and
 * visibility) come from constructor values, so changed product data needs a new instance.
 * ShowingBubble decides whether a bottom sheet is needed, and highlightVolume builds the subtitle
 * text with the volume styled.
 */
package app.product

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.catalog.model.ListItem
import gallery.GalleryItem
import gallery2.GalleryPreviewItem

data class ProductHeaderItem(
    val name: String,
    val images: List<GalleryItem>,
    val article: String,
    val section: String?,
    val countryName: String?,
    val volume: String,
    val volumeOutsize: Boolean,
    val isAvailable: Boolean,
    val isCanReserved: Boolean,
    val price: Int,
    val oldPrice: Int,
    val diff: Int,
    val userGroupName: String,
    val popUpText: String?,
    val buttonBuyText: String,
    val bitrixId: Long,
    val showStatusDiscount: Boolean,
    val isFineRare: Boolean,
    val isNonAlcoholic: Boolean,
    val redirectLink: String?,
    val redirectMessage: String?,
    val subtitle: String,
    val shields: List<Any>,
    val showingBubble: ShowingBubble?,
    val shieldsDeeplink: String?,
    ) : ListItem {

    override val itemId: String = "PRODUCT_HEADER_ITEM"
    /**
     * Computed once from the data class hashCode, which covers only constructor parameters; since
     * they are all vals, it matches the content.
     */
    override val diffHash: Int = hashCode()

    val productImages = images.map { GalleryPreviewItem(it.image, it.isSelected) }
    /**
     * Gives -1 when no image is selected.
     */
    val mainImageIndex = images.indexOfFirst { it.isSelected }
    val hasPopUpText = !popUpText.isNullOrEmpty()
    val hasRedirectMessage = !redirectMessage.isNullOrEmpty()
    val hasMultipleImages = images.count() > 1
    val hasSubtitle = subtitle.isNotEmpty()
    val hasBubble = showingBubble != null
    val bubbleText = showingBubble?.text.orEmpty()
    val bubbleVisible = showingBubble?.bottomSheetNeeded ?: false


    data class ShowingBubble(
        val text: String,
        val idOfShield: String,
        val buttonText: String?,
        val deeplink: String?,
        val isNeedShowBottomSheet: Boolean
    ) {
        /**
         * Either condition alone suffices: with the flag false, deeplink "x" gives true, while a
         * null or empty deeplink gives false.
         */
        val bottomSheetNeeded = isNeedShowBottomSheet || deeplink.isNullOrEmpty().not()
    }

    // Fills the #volume# placeholder of the subtitle and, for outsized volumes, colours and bolds it.
    fun highlightVolume(volumeColor: Int): SpannedString {
        val sb = SpannableStringBuilder()
        val text = subtitle.replace("#volume#", volume)
        sb.append(text)
        if (volumeOutsize && sb.length >= volume.length) {
            // indexOf marks the first occurrence of the volume; with volume "0.5" and subtitle
            // "#volume# bottle", the spans cover 0 to 3.
            val fromIndex = text.indexOf(volume)
            val toIndex = fromIndex + volume.length
            // fromIndex is -1 when the text lacks the volume, e.g. a subtitle without the
            // placeholder, and then no span is set.
            if (fromIndex >= 0 && toIndex >= 0) {
                sb.setSpan(
                    ForegroundColorSpan(volumeColor),
                    fromIndex,
                    toIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sb.setSpan(StyleSpan(Typeface.BOLD), fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
        }

        return SpannedString(sb)
    }


    companion object
}
