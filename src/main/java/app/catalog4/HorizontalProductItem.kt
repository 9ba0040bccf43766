/*
 * Turns one product's raw catalog fields into display-ready values: formatted prices, discount and
 * stock flags, shield labels and colors, the heart icon and the card background. Every derived
 * property is evaluated once at construction, so it reflects the constructor values and does not
 * change afterwards. The list layer identifies items by itemId and compares them through diffHash,
 * and highlightVolume builds styled description text on request.
 */
package app.catalog4

import ru.telnelio.wine.R

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import app.catalog.model.ListItem
import app.catalog3.ShieldProductSnippetItem
import app.product2.ProductSaleEntity
import app.ui.text.TextResource
import app.util2.formatInteger
import app.util2.addRubleSign
import app.util2.capitalizeFirst

data class HorizontalProductItem(
    val bitrixId: Long,
    val name: String,
    val title: String,
    val description: String? = null,
    val image: String,
    val price: Int,
    val oldPrice: Int,
    val diff: Int,
    val year: Int,
    val simpleCollection: Boolean,
    val sale: ProductSaleEntity? = null,
    val quantity: Int = 0,
    val isAvailable: Boolean,
    val article: String,
    val buttonBuyText: String,
    val canReserved: Boolean,
    val availableQuantity: Int,
    val isFavorite: Boolean,
    val discountText: String? = null,
    val fineRare: Boolean,
    val slotId: String?,
    val ratings: List<ListItem>,
    val volume: String?,
    val isHideByBtn: Boolean = false,
    val isVolumeOutsize: Boolean,
    val floatingDiscountShortText: String?,
    val vintages: List<Int>,
    val section: String,
    val topShield: ShieldProductSnippetItem?,
    val specPriceShield: ShieldProductSnippetItem?,
    val discountOnlineShield: ShieldProductSnippetItem?,
    val shields: List<String>
) : ListItem {

    override val itemId: String = bitrixId.toString()
    /**
     * A data class hashCode covers only primary-constructor properties, so the derived vals below
     * do not affect it and diffHash stays the same for the item's whole life.
     */
    private val cachedHash = hashCode()

    override val diffHash: Int get() = cachedHash

    val isPurchasable = isAvailable || canReserved

    val priceText: String = price.formatInteger().addRubleSign()
    val oldPriceText: String = oldPrice.formatInteger().addRubleSign()

    val hasSpecPrice: Boolean = specPriceShield != null && !fineRare
    /**
     * A struck-through old price applies only when the item is purchasable and oldPrice is
     * positive and differs from price; for example, price 900 with oldPrice 1000 qualifies.
     */
    val hasOldPriceDiscount = isPurchasable && price != oldPrice && oldPrice > 0
    val hasDiffDiscount = diff > 0
    val diffText: String = "-${diff}%"
    /**
     * The percent badge needs both a positive diff and an old-price discount, and a spec price
     * hides it; with diff 15 and the case above, diffText shows -15%.
     */
    val hasDiscountBadge = hasDiffDiscount && hasOldPriceDiscount && !hasSpecPrice

    /**
     * Sold out means neither available nor reservable; preorder and the spec shield flag then
     * split the remaining items on whether quantity is zero, and isHideByBtn turns all three off.
     */
    val isSoldOut = !isHideByBtn && !isAvailable && !canReserved
    val isPreorder = !isHideByBtn && quantity == 0 && !isSoldOut
    val hasSpecPriceShield = !isHideByBtn && quantity != 0 && !isSoldOut
    val isLowStock = quantity < availableQuantity
    val iconRes = if (isFavorite) R.drawable.selector_heart_toggle else R.drawable.ic_heart_stroke_no_shadow

    val hasRatings = ratings.isNotEmpty()
    val quantityLabel: TextResource = TextResource.createSimple("$quantity")


    val hasDiscountOnlineShield = discountOnlineShield != null && !fineRare
    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string; black is used when
     * the shield is absent or its color string is malformed.
     */
    val discountOnlineColor = runCatching { Color.parseColor(discountOnlineShield?.shieldTextColor ?: "#000000") }.getOrDefault(Color.BLACK)
    /**
     * The label is lowercased and then its first letter capitalized; an absent shield or label
     * gives an empty string.
     */
    val discountOnlineShieldText = discountOnlineShield?.shieldLabel?.lowercase()?.capitalizeFirst() ?: ""

    val specPriceColor = runCatching { Color.parseColor(specPriceShield?.shieldTextColor ?: "#000000") }.getOrDefault(Color.BLACK)
    val specPriceShieldText = specPriceShield?.shieldLabel?.lowercase()?.capitalizeFirst() ?: ""

    val hasGrowingDiscount: Boolean = shields.contains("growing_discount")
    val hasCustomerChoice: Boolean = shields.contains("customer_choice")
    val hasSpecPriceShieldFlag: Boolean = shields.contains("spec_price")
    val hasGiftInCart = shields.contains("gift_in_cart")

    val hasTopShield = topShield != null && !fineRare

    val topShieldType = topShield?.shieldColorInt ?: Color.WHITE
    val topShieldTextColor = topShield?.shieldTextColorInt ?: Color.BLACK

    val topShieldText = topShield?.shieldLabel ?: ""
    val topShieldSubtitle = topShield?.icon
    val isTopShieldVisible = topShield?.hasIcon ?: false
    val topShieldCount = topShield?.gravity ?: 5

    private val slotLayout = if ((hasSpecPrice && hasDiscountOnlineShield && hasOldPriceDiscount)) 1 else 2

    /**
     * The spec background is used only when a spec price shield exists and the item is not
     * fineRare; every other item gets the loyalty background.
     */
    val backgroundRes = if (hasSpecPrice && !fineRare) {
        R.drawable.bg_catalog_product_spec
    } else {
        R.drawable.bg_catalog_product_loyalty2
    }

    /**
     * Replaces each #volume# placeholder in description with volume, then colors and bolds the
     * first occurrence of volume when isVolumeOutsize is set. For example, Bottle #volume# with
     * volume 0.75 l becomes Bottle 0.75 l, and the spans cover indices 7 to 13.
     */
    fun highlightVolume(@ColorInt color: Int): SpannedString {
        val builder = SpannableStringBuilder()
        val volumeStr = volume.orEmpty()
        val source: String = description.orEmpty()
        val substituted: String = source.replace("#volume#", volumeStr)
        builder.append(substituted)

        if (isVolumeOutsize && volumeStr.isNotEmpty() && builder.length >= volumeStr.length) {
            val start = substituted.indexOf(volumeStr)
            val end = start + volumeStr.length
            // indexOf returns -1 when volume does not appear in the text, for example when
            // description has no placeholder, and then no span is set.
            if (start >= 0 && end >= 0) {
                builder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return SpannedString(builder)
    }
}
