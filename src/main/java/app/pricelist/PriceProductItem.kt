/*
 * Holds one product's price data and derives, at construction, every string, colour id and flag
 * the price row shows, so binding only copies fields. Availability and reservability combine into
 * isOrderable, isUnavailable and buttonType, which then gate the badge, old price and pack size.
 * The diff hash is the data-class hash of the constructor properties, taken once.
 */
package app.pricelist

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import app.ui.text.TextResource
import app.util2.addRubleSign
import app.util2.formatDouble
import app.util2.formatInteger

internal data class PriceProductItem(
    val price: Int,
    val oldPrice: Int,
    private val isAvailable: Boolean,
    private val isCanReserved: Boolean,
    val diff: Int, //Размер скидки в процентах или значение из статуса
    private val userGroupName: String,
    private val showStatusDiscount: Boolean,
    private val isFloatingDiscount: Boolean,
    val buttonBuyText: String,
    val itemAddPoints: Int,
    val pack: Int,
    val discountPricePerUnit: Double,
    val bonusesMessage: BonusesMessage?,
    val maxQuantity: Int,
    val isSpecialPrice: Boolean,
    val article: String,
    val withoutDiscount: String?,
    val withoutDiscountText: String?,
    val withoutDiscountTitle: String?,
    val isFixPrice: Boolean,
) : ListItem {

    val isOrderable = isAvailable || isCanReserved
    val priceText = price.formatInteger().addRubleSign()
    /**
     * True only when the item can be neither bought nor reserved; isOutOfStock repeats the same
     * test.
     */
    private val isUnavailable = !isAvailable && !isCanReserved
    private val hasUserGroup = userGroupName.isNotEmpty()
    /**
     * With a group name and status discount, diff 10 and "GOLD" give "-10 Gold". Otherwise the
     * label is "- 10%".
     */
    val discountLabel = if (hasUserGroup && showStatusDiscount) {
        "-$diff " + userGroupName
            .lowercase()
            .replaceFirstChar { it.uppercase() }
    } else {
        "- %s%%".format(diff)
    }
    /**
     * Requires a positive diff and hides the badge for special prices, even when a discount
     * exists.
     */
    val isShowBadge = isOrderable && diff > 0 && !isUnavailable && !isSpecialPrice
    val statusColor = if (showStatusDiscount) R.color.numerics90 else R.color.black
    val textColor = if (showStatusDiscount) R.color.black else R.color.statusCaution
    /**
     * Order matters: an available item gets Buy even when it is also reservable.
     */
    val buttonType = when {
        isUnavailable -> ButtonAction.ReportAboutAvailability
        isCanReserved && !isAvailable -> ButtonAction.Reserve
        else -> ButtonAction.Buy
    }
    val priceColor = if (isSpecialPrice.not()) {
        R.color.text
    } else {
        R.color.black
    }
    val oldPriceText = oldPrice.formatInteger().addRubleSign()
    /**
     * For example, price 900 and oldPrice 1000 show the old price, unless the button is
     * ReportAboutAvailability.
     */
    val isOldPriceVisible = price != oldPrice && buttonType != ButtonAction.ReportAboutAvailability
    val hasAddPoints = itemAddPoints > 0
    val addPointsText = TextResource
        .createPlural(
            R.plurals.add_points,
            itemAddPoints
        )
    /**
     * A pack of 1 hides the pack size and per-unit price.
     */
    val isPackSizeVisible = isOrderable && pack > 1
    val packSizeText = TextResource
        .createIntArgument(
            R.string.units_format,
            pack
        )
    val packPriceText = TextResource
        .createFormatted(
            R.string.price_format,
            discountPricePerUnit.formatDouble()
        )
    val isOutOfStock = !isAvailable && !isCanReserved

    data class BonusesMessage(
        val title: String,
        val text: String
    )

    sealed class ButtonAction {
        data object ReportAboutAvailability : ButtonAction()
        data object Reserve : ButtonAction()
        data object Buy : ButtonAction()
    }

    override val itemId = ITEM_ID
    /**
     * Declared after every other property, so the data-class hash sees all constructor values.
     */
    private val hash = hashCode()

    override val diffHash: Int get() = hash

    companion object {
        private const val ITEM_ID = "price_button_item"
    }
}
