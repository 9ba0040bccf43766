/*
 * Holds one product's catalog data as an immutable list item and works out, once at construction,
 * the flags, texts and colors a vertical product card binds to. Each derived value reads only
 * constructor properties or earlier derived values, so a copy recomputes them all. The diff hash
 * is taken once from the data-class hash. When a shield is absent, its values fall back to black
 * text, white, an empty label or five. buildVolumeSpan builds the styled subtitle only when
 * called.
 */
package app.catalog3

import ru.telnelio.wine.R

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.catalog.model.ListItem
import app.product2.GalvaVelEntity
import app.ui.text.TextResource
import app.util2.addRubleSign
import app.util2.capitalizeFirst
import app.util2.formatInteger

data class ProductVerticalItem(
    val article: String?,
    val bitrixId: Long,
    val name: String?,
    val manufacturer: String?,
    val image: String?,
    val price: Int,
    val oldPrice: Int,
    val oldPricePerUnit: Double?,
    val discountPricePerUnit: Double?,
    val diff: Int,
    val pack: Int,
    val rating: Float?,
    val voteCount: Int?,
    val year: Int,
    val volume: String?,
    val countryName: String?,
    val sugar: String?,
    val sugarType: String?,
    val color: String?,
    val ratings: List<ListItem>,
    val sale: Boolean,
    val isFavorite: Boolean,
    val available: Boolean,
    val canReserved: Boolean,
    val isSet: Boolean,
    val basketQuantity: Int,
    val basketItemId: Long,
    val availableQuantity: Int,
    val morePhotos: List<Any>,
    val dyProduct: Boolean,
    val isNonAlcoholic: Boolean,
    val showStatusDiscount: Boolean,
    val volumeOutsize: Boolean,
    val buttonBuyText: String,
    val fineRare: Boolean,
    val itemAddPoints: Int,
    val galvaVel: GalvaVelEntity?,
    val title: String,
    val subtitle: String,
    val floatingDiscountShortText: String?,
    val topShield: ShieldProductSnippetItem?,
    val specPriceShield: ShieldProductSnippetItem?,
    val discountOnlineShield: ShieldProductSnippetItem?,
    val shields: List<String>,
    val searchInfo: SearchInfo?,
) : ListItem {
    data class SearchInfo(
        val title: String?,
        val keywords: String?,
    )

    /**
     * The list identifies the item by the decimal text of bitrixId.
     */
    override val itemId = bitrixId.toString()
    val favoriteIconRes = if (isFavorite) R.drawable.ic_favorite_active else R.drawable.ic_favorite_inactive
    /**
     * The data-class hash covers only primary constructor properties, so the values declared in
     * the body never affect it. Caching it here avoids rehashing the lists on every diff.
     */
    val hashCodeCache = hashCode()
    override val diffHash: Int get() = hashCodeCache
    val hasRatings = ratings.isNotEmpty()
    val hasMorePhotos = morePhotos.isNotEmpty()
    val hasNoMorePhotos = morePhotos.isEmpty()
    val isInBasket = basketQuantity > 0
    val quantityFormat = TextResource.createSimple(basketQuantity.toString())
    val notInBasket = !isInBasket
    /**
     * True only when nothing is in the basket and the item is available or can be reserved. For
     * example, a basketQuantity of 0 with canReserved gives true, while a basketQuantity of 2
     * gives false.
     */
    val isDiscounted = (notInBasket && available) || (notInBasket && canReserved)
    val isReservable = available || canReserved
    val isSpecPriceVisible = specPriceShield != null && !fineRare
    /**
     * The label is lowercased and passed to capitalizeFirst. With no shield or no label the text
     * is empty.
     */
    val specPriceText = specPriceShield?.shieldLabel?.lowercase()?.let { it.capitalizeFirst() } ?: ""
    /**
     * A null or unparsable shieldTextColor falls back to black.
     */
    val oldPriceColor = specPriceShield?.shieldTextColorInt ?: Color.BLACK
    /**
     * With price 900, oldPrice 1000, diff 10 and the item available, this is true. An equal price
     * hides it even when diff is positive.
     */
    val isDiscountShown = isReservable && price != oldPrice && diff > 0
    /**
     * The struck-out old price gives way to the spec price badge.
     */
    val isOldPriceVisible = isDiscountShown && !isSpecPriceVisible
    val oldPriceText: String = oldPrice.formatInteger().addRubleSign()
    /**
     * A diff of 15 gives "- 15%".
     */
    val diffText = "- $diff%"

    val priceColorRes = if (isSpecPriceVisible && !fineRare) {
        ru.telnelio.wine.R.color.YellowSpecPrice
    } else {
        ru.telnelio.wine.R.color.RedDarkPrice
    }

    /**
     * This is set only from reservability and a pack size above 1, and never looks at
     * availableQuantity.
     */
    val availableQuantityLow: Boolean = isReservable && pack > 1
    val isDiscountOnlineVisible: Boolean = discountOnlineShield != null && !fineRare
    val discountOnlineColor: Int = discountOnlineShield?.shieldTextColorInt ?: Color.BLACK

    val discountOnlineText: String = discountOnlineShield?.shieldLabel?.lowercase()?.let { it.capitalizeFirst() } ?: ""
    /**
     * Shield codes must match exactly, including case.
     */
    val growingDiscount: Boolean = shields.contains("growing_discount")
    val customerChoice: Boolean = shields.contains("customer_choice")
    val specPrice: Boolean = shields.contains("spec_price")

    val discountOnlineShieldVisible: Boolean = topShield != null && !fineRare

    val topShieldPercent: Int = topShield?.shieldColorInt ?: Color.WHITE

    val topShieldColor: Int = topShield?.shieldTextColorInt ?: Color.BLACK
    val topShieldTitle = topShield?.shieldLabel ?: ""
    val topShieldLabel = topShield?.icon
    val topShieldActive: Boolean = topShield?.hasIcon == true
    /**
     * Falls back to 5 when there is no top shield.
     */
    val topShieldLines: Int = topShield?.gravity ?: 5

    // Substitutes the volume into the subtitle and highlights it when the volume is outsized
    fun buildVolumeSpan(textColor: Int): SpannedString {
        return SpannableStringBuilder().apply {
            // A null volume is substituted as empty text and not styled.
            val vol = volume.orEmpty()
            // Replaces every placeholder, so a subtitle without one keeps its text unchanged.
            val text = subtitle.replace("#volume#", vol)
            append(text)
            // Only the first match is styled, because indexOf finds the earliest one. Subtitle
            // "Bottle #volume#" with volume "0.75 L" styles characters 7 to 13.
            if (volumeOutsize && vol.isNotEmpty() && length >= vol.length) {
                val start = text.indexOf(vol)
                val end = start + vol.length
                // A start of -1 means the volume text is absent from the result, and nothing is
                // styled.
                if (start >= 0 && end >= 0) {
                    setSpan(ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }.let { SpannedString(it) }
    }
}
