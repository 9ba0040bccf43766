/*
 * Builds the adapter delegate that shows a PriceProductItem in a FrameContentBinding2 row.
 * createDelegate matches rows by type and inflates the binding through InflaterFactory. Once per
 * view holder, bindViews attaches the two panel click handlers and registers bindItem. bindItem
 * runs on every bind and copies the item's precomputed texts, colours and visibility flags onto
 * the views. The click handlers read scope.item when the click happens, so they act on the item
 * bound at that moment.
 */
package app.pricelist

import app.util2.addRubleSign
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import app.catalog.model.ListItem
import app.pricelist.PriceProductItem.BonusesMessage
import app.ui.binding.FrameContentBinding2
import app.ui.text.resolve
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun createDelegate(
    onBonusClicked: (BonusesMessage) -> Unit,
    onFixPriceClicked: (String, String) -> Unit,
): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<PriceProductItem, ListItem, FrameContentBinding2>(
    viewBinding = { layoutInflater, root -> inflateBinding(layoutInflater, root) },
    on = { o, _, _ -> o is PriceProductItem },
    layoutInflater = InflaterFactory,
    block = { bindViews(onBonusClicked, onFixPriceClicked, this) }
)

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): FrameContentBinding2 {
    // Passing false leaves attaching the view to the adapter; the parent only supplies layout
    // params.
    return FrameContentBinding2.inflate(layoutInflater, root, false)
}

private fun bindViews(
    onBonusClicked: (BonusesMessage) -> Unit,
    onFixPriceClicked: (title: String, description: String) -> Unit,
    scope: AdapterDelegateViewBindingViewHolder<PriceProductItem, FrameContentBinding2>
) = with(scope.binding) {
    // Listeners are set once per view holder, not on each bind, so they must read the item lazily.
    leftPanel.setOnDebouncedClickListener { onBonusClick(scope, onBonusClicked, it) }
    rightPanel.setOnDebouncedClickListener { onFixPriceClick(onFixPriceClicked, scope, it) }
    // Registered here, bindItem runs on each bind, including rebinds that carry payloads; the
    // payload list is ignored.
    scope.bind { bindItem(scope, it) }
}

private fun onBonusClick(
    scope: AdapterDelegateViewBindingViewHolder<PriceProductItem, FrameContentBinding2>,
    onBonusClicked: (BonusesMessage) -> Unit,
    view: View
) {
    val item = scope.item
    // Items without a bonus message make the left panel click do nothing.
    val bonus = item.bonusesMessage ?: return
    onBonusClicked(bonus)
}

private fun onFixPriceClick(
    onFixPriceClicked: (title: String, description: String) -> Unit,
    scope: AdapterDelegateViewBindingViewHolder<PriceProductItem, FrameContentBinding2>,
    view: View
) {
    val priceItem = scope.item
    // A missing title or text reaches the callback as an empty string.
    onFixPriceClicked(priceItem.withoutDiscountTitle.orEmpty(), priceItem.withoutDiscountText.orEmpty())
}

private fun bindItem(
    scope: AdapterDelegateViewBindingViewHolder<PriceProductItem, FrameContentBinding2>,
    items: List<Any>
) = with(scope.binding) {
    val item = scope.item
    val resources = scope.context.resources

    // The old price and its icon share one flag, so they always appear together.
    firstText.isVisible = item.isOldPriceVisible
    icon.isVisible = item.isOldPriceVisible
    firstText.text = item.oldPriceText

    secondText.isVisible = item.isOrderable
    secondText.text = item.priceText
    // priceColor is a colour resource id, so it must be resolved through the context first.
    secondText.setTextColor(scope.context.getColor(item.priceColor))


    thirdText.text = item.discountLabel
    thirdText.isVisible = item.isShowBadge
    thirdText.backgroundTintList = scope.context.getColorStateList(item.statusColor)
    thirdText.setTextColor(scope.context.getColor(item.textColor))

    // The heading text is still set and styled when the panel is hidden.
    leftPanel.isVisible = item.hasAddPoints
    val text = item.addPointsText.resolve(resources)
    heading.text = text
    // The measured width stretches the gradient across exactly the rendered text.
    val textWidth = heading.paint.measureText(text)

    // With null positions, the three colours are spaced evenly from x 0 to textWidth. CLAMP holds
    // the end colours beyond that range.
    val gradient = LinearGradient(
        0f, 0f, textWidth, heading.textSize,
        intArrayOf(
            "#E40F7E".toColorInt(),
            "#4A0348".toColorInt(),
            "#28282A".toColorInt()
        ),
        null,
        Shader.TileMode.CLAMP
    )
    // The shader is rebuilt on every bind because the text width changes with the point count.
    heading.paint.shader = gradient
    fourthText.isVisible = item.isPackSizeVisible
    fifthText.isVisible = item.isPackSizeVisible
    fourthText.text = item.packSizeText.resolve(resources)
    val packPriceValue = item.packPriceText.resolve(resources)
    // The resolved per-unit price gets the ruble sign added after formatting.
    fifthText.text = packPriceValue.addRubleSign()
    detailText.isVisible = item.isOutOfStock
    rightPanel.isVisible = item.isFixPrice

    // A null withoutDiscount clears the footer text.
    footer.text = item.withoutDiscount

}
