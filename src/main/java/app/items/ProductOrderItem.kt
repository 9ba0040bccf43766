/*
 * Holds one ordered product as a list row and derives its display values once, at construction: a
 * plural quantity label, a struck-through old price, a discount flag and a favourite icon. equals
 * and hashCode are written out by hand over all sixteen constructor properties, and hashCode feeds
 * diffHash. Because every property is a val, diffHash stays in step with the data for the object's
 * lifetime. buildSubtitle is the only method that takes input; it puts the volume into the
 * subtitle and can highlight it.
 */
package app.items

import ru.telnelio.wine.R

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import app.catalog.model.ListItem
import app.ui.text.TextResource
import app.util2.addRubleSign
import app.util2.formatFloat

data class ProductOrderItem(
    val id: String,
    val bitrixId: Int,
    val name: String,
    val subtitle: String,
    val price: Float,
    val quantity: Int,
    val imageUrl: String,
    val volume: String,
    val isFavorite: Boolean,
    val oldPrice: Float?,
    val iconInformer: String?,
    val textInformer: String?,
    val article: String,
    val isRateButtonVisible: Boolean,
    val isAvailable: Boolean,
    val volumeOutsize: Boolean
) : ListItem {

    val quantityLabel = TextResource.createPlural(R.plurals.items, quantity)
    /**
     * A null oldPrice yields an empty string, so the strikethrough span then covers 0..0 and
     * nothing is drawn; otherwise the span covers the whole formatted text.
     */
    val oldPriceText = SpannableString(oldPrice?.formatFloat()?.let { it.addRubleSign() } ?: "").apply { setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    /**
     * True only when an old price exists and is strictly higher; for example, oldPrice 1200 and
     * price 1000 gives true, while equal prices give false.
     */
    val hasDiscount = (oldPrice != null) && (oldPrice > price)
    val iconRes = if (isFavorite) R.drawable.ic_ui_labels_favorite_null else R.drawable.ic_ui_labels_favorite_false

    override val itemId = id
    /**
     * Computed once, from constructor values that are already set before the body initializers
     * run.
     */
    override val diffHash = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductOrderItem) return false

        if (id != other.id) return false
        if (bitrixId != other.bitrixId) return false
        if (name != other.name) return false
        if (subtitle != other.subtitle) return false
        // compareTo treats NaN as equal to NaN, which matches Float.hashCode, so equal objects
        // still hash alike.
        if (price.compareTo(other.price) != 0) return false
        if (quantity != other.quantity) return false
        if (imageUrl != other.imageUrl) return false
        if (volume != other.volume) return false
        if (isFavorite != other.isFavorite) return false
        if (oldPrice != other.oldPrice) return false
        if (iconInformer != other.iconInformer) return false
        if (textInformer != other.textInformer) return false
        if (article != other.article) return false
        if (isRateButtonVisible != other.isRateButtonVisible) return false
        if (isAvailable != other.isAvailable) return false
        if (volumeOutsize != other.volumeOutsize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + bitrixId
        result = 31 * result + name.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + quantity
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + volume.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + (oldPrice?.hashCode() ?: 0)
        result = 31 * result + (iconInformer?.hashCode() ?: 0)
        result = 31 * result + (textInformer?.hashCode() ?: 0)
        result = 31 * result + article.hashCode()
        result = 31 * result + isRateButtonVisible.hashCode()
        result = 31 * result + isAvailable.hashCode()
        result = 31 * result + volumeOutsize.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductOrderItem(id=$id, bitrixId=$bitrixId, name=$name, subtitle=$subtitle, price=$price, quantity=$quantity, imageUrl=$imageUrl, volume=$volume, isFavorite=$isFavorite, oldPrice=$oldPrice, iconInformer=$iconInformer, textInformer=$textInformer, article=$article, isRateButtonVisible=$isRateButtonVisible, isAvailable=$isAvailable, volumeOutsize=$volumeOutsize)"
    }

    /**
     * An empty subtitle returns an empty text, and the volume is then never inserted.
     */
    fun buildSubtitle(@ColorInt subtitleColor: Int): SpannedString {
        val result = SpannableStringBuilder()
        if (subtitle.isNotEmpty()) {
            // For example, volume "0.75" gives "0.75 l", which replaces every "#volume#"
            // placeholder.
            val liters = "$volume l"
            val preparedText = subtitle.replace("#volume#", liters)
            result.append(preparedText)

            // Only the first occurrence is styled, because indexOf finds one match. For example,
            // subtitle "Red wine, #volume#" with volume "0.75" gives "Red wine, 0.75 l", so the
            // span runs from 10 to 16.
            if (volumeOutsize && result.length >= liters.length) {
                val volumeStart = preparedText.indexOf(liters)
                val volumeEnd = volumeStart + liters.length

                // indexOf returns -1 when the subtitle had no placeholder and does not otherwise
                // contain the volume text, and no span is then set.
                if (volumeStart >= 0 && volumeEnd >= 0) {
                    result.setSpan(
                        ForegroundColorSpan(subtitleColor),
                        volumeStart,
                        volumeEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    result.setSpan(
                        StyleSpan(Typeface.BOLD),
                        volumeStart,
                        volumeEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // Copies the builder into an immutable result so callers cannot change the spans.
        return SpannedString(result)
    }
}
