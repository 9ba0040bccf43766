package promo

import app.catalog.model.ListItem
import app.ui.binding.TwoLineCardBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * A promo of the product: a tap on the row shows its details, a tap on the subtitle its terms.
 */
data class PromoItem(val title: String, val description: String, val subtitle: String) : ListItem {
    override val itemId = title
    override val diffHash = hashCode()
}

fun promoAdapterDelegate(
    onPromoClicked: (PromoItem) -> Unit,
    onTermsClicked: (title: String, subtitle: String) -> Unit,
) = adapterDelegateViewBinding<PromoItem, ListItem, TwoLineCardBinding>(
    { layoutInflater, root -> TwoLineCardBinding.inflate(layoutInflater, root, false) }
) {
    binding.root.setOnDebouncedClickListener { onPromoClicked(item) }
    binding.subtitleText.setOnDebouncedClickListener { onTermsClicked(item.title, item.subtitle) }
    bind {
        binding.titleText.text = item.title
        binding.subtitleText.text = item.subtitle
    }
}
