/*
 * Builds the adapter delegate that draws each ShopItem as a DetailPanelBinding row, setting click
 * listeners once per view holder and refilling every view on each bind.
 */
package app.shops.ui

import android.view.View
import androidx.core.view.isVisible
import app.catalog.model.ListItem
import shop.ShopItem
import app.shops.metro.setMetroItems
import app.ui.text.resolve
import app.util2.setOnDebouncedClickListener
import app.util2.toSpanned
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.R
import app.ui.binding.DetailPanelBinding

fun createShopDelegate(
    onShopClicked: (ShopItem) -> Unit,
) = adapterDelegateViewBinding<ShopItem, ListItem, DetailPanelBinding>(
    { layoutInflater, root -> DetailPanelBinding.inflateAndBind(layoutInflater, root, false) }
) {
    // Listeners are set once per view holder and read item at click time, so a recycled row
    // reports the shop it currently shows; the button and the whole row send the same callback.
    binding.actionButton.setOnDebouncedClickListener {
        onShopClicked(item)
    }
    binding.root.setOnDebouncedClickListener {
        onShopClicked(item)
    }
    bind {
        // Visibility is set both ways for every optional view, so a recycled row never keeps the
        // previous shop's state.
        binding.valueText4.visibility =
            when (item.isQuantityShownFlag) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        binding.valueText4.text = item.quantityLabel.resolve(context.resources)
        binding.valueText5.visibility =
            when (item.isExpressShown) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        binding.valueText5.text = item.countLabel.resolve(context.resources)
        binding.valueText5.setTextColor(item.color)
        // This overwrites the quantityLabel text set above, so valueText4 ends up showing
        // nameLabel.
        binding.valueText4.text = item.nameLabel.resolve(context.resources)
        binding.valueText3.text = item.name
        binding.valueText2.text = item.distanceWord
        binding.valueText1.text = item.address
        binding.footerRow.visibility =
            when (item.hasBusinessHoursFlag) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        binding.titleText.text = item.formattedText
        binding.includedSection.root.visibility =
            when (item.hasWarningFlag) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        // A null warning clears the text.
        binding.includedSection.textView.text = item.bySimpleWarning?.toSpanned()
        binding.iconImage.visibility =
            when (item.isBySimple || item.partner) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        binding.iconImage.setImageResource(if (item.partner) R.drawable.ic_partner else R.drawable.ic_simple)

        binding.tagsLayout.let {
            it.setMetroItems(item.metroStations)
            it.isVisible = item.hasMetroStationsFlag
        }
    }
}
