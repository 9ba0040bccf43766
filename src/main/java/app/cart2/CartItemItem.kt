/*
 * Models one product row in the cart list and derives its display values: icons, discount and pack
 * flags, prices with spaces for grouping and a ruble sign, and a styled subtitle. As a ListItem it
 * exposes itemId from id and a diffHash taken once at construction.
 */
package app.cart2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import ru.telnelio.wine.R
import app.cart.shield.CartShieldItem
import app.catalog.model.ListItem
import java.text.NumberFormat
import java.util.Locale
import java.util.TreeSet

data class CartItemItem(
        val id: Long,
        val bitrixId: Long,
        val article: String,
        val year: String,
        val volume: String,
        val countryName: String,
        val type: String,
        val quantity: Int,
        val price: Int,
        val oldPrice: Int,
        val amount: Int,
        val name: String,
        val available: Boolean,
        val canReserved: Boolean,
        val picture: String,
        val pack: Int,
        val diff: Int,
        val favorite: Boolean,
        val availableQuantity: Int,
        val volumeOutsize: Boolean,
        val hasSimilar: Boolean,
        val similarDeeplink: String,
        val staticUnificator: String,
        val fixPrice: Boolean,
        val messages: CartMessageItem?,
        val shields: List<CartShieldItem>,
        val isGrowingDiscount: Boolean,
        val growingDiscountColor: String?,
        val title: String,
        val subtitle: String
) : ListItem {
    override val itemId: String
        get() = id.toString()

    /**
     * True only when stock strictly exceeds the cart quantity, so equal counts pick the red icon
     * below.
     */
    val hasStockSurplus = availableQuantity > quantity

    val stockIconRes = if (hasStockSurplus) R.drawable.ic_cart_item_source else
        R.drawable.ic_cart_item_source_red

    /**
     * An oldPrice of 0 means there is no old price, so it never counts as a discount.
     */
    val hasDiscount = oldPrice != 0 && oldPrice > price

    val minSumVisible = available && pack > 1

    val formattedPricePerPack: String
        get() {
            val format = NumberFormat.getNumberInstance(Locale.US)
            // Integer division gives the price of one pack unit, so pack must be nonzero: 1000
            // over 3 gives 333, and 12000 over 1 formats as "12,000", then "12 000 ₽".
            return "${format.format(price / pack).replace(',', ' ')} ₽"
        }

    val favoriteIconRes = if (favorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off

    /**
     * Uses quantity times price while this id is in the updating set, and the stored amount
     * otherwise: quantity 3 at 500 gives "1 500 ₽".
     */
    fun formatDisplayPrice(mValuesUpdating: TreeSet<Long>): String {
        val value = if (mValuesUpdating.contains(id)) {
            quantity * price
        } else {
            amount
        }
        val format = NumberFormat.getNumberInstance(Locale.US)
        return "${format.format(value).replace(',', ' ')} ₽"
    }

    val formattedTotalOldPrice: String
        get() {
            val format = NumberFormat.getNumberInstance(Locale.US)
            return "${format.format(quantity * oldPrice).replace(',', ' ')} ₽"
        }

    // Hash of the data fields, computed once at construction
    private val cachedHashCode: Int = hashCode()
    /**
     * Returns the hash stored at construction. It covers only the constructor fields, which are
     * all assigned before that initializer runs, and it is not recomputed afterwards.
     */
    override val diffHash: Int get() {
        return cachedHashCode
    }

    /**
     * Both shield checks match ids exactly, and an empty shield list yields false.
     */
    fun hasGrowingDiscountShield(): Boolean {
        return shields.any { it.shieldId == "growing_discount" }
    }

    fun hasSpecPrice(): Boolean {
        return shields.any { it.shieldId == "spec_price" }
    }

    val validGrowingDiscountColor: String?
        get() {
            // Gives the color only for growing-discount items with a nonempty value, and null
            // otherwise.
            return if (isGrowingDiscount && !growingDiscountColor.isNullOrEmpty()) {
                growingDiscountColor
            } else {
                null
            }
        }

    /**
     * An empty subtitle yields an empty SpannedString, and the color tints the volume only when
     * volumeOutsize is set.
     */
    fun buildSubtitleSpan(color: Int): SpannedString {
        val sb = SpannableStringBuilder()

        subtitle.takeIf { it.isNotEmpty() }?.let { rawSubtitle ->
            val volumeString = "${volume} l"
            // Replaces every #volume# marker with the volume plus " l": with volume "0.75", "Red,
            // #volume#" becomes "Red, 0.75 l".
            val subtitleText = rawSubtitle.replace("#volume#", volumeString)

            sb.append(subtitleText)

            if (volumeOutsize && sb.length >= volumeString.length) {
                // Only the first occurrence is styled: in that example start is 5 and end is 11,
                // so "0.75 l" gets the color and bold.
                val start = subtitleText.indexOf(volumeString)
                val end = start + volumeString.length
                if (start >= 0 && end >= 0) {
                    sb.setSpan(
                            ForegroundColorSpan(color),
                            start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sb.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        return SpannedString(sb)
    }
}
