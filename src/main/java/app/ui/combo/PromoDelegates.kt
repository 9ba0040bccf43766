/*
 * Creates the delegate that draws a ComboPromoItem as a card with a title, an optional percent
 * line, an optional date line and two images. Only the footer is clickable. Bind resets every view
 * from the item, because holders are reused.
 */
package app.ui.combo

import app.catalog.model.ListItem
import app.ui.binding.CardItemBinding6
import app.util2.cachedOptions
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createPromoDelegate(onItemClicked: (ComboPromoItem) -> Unit): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<ComboPromoItem, ListItem, CardItemBinding6>(
        layoutInflater = PromoInflater::createInflater,
        viewBinding = ::inflatePromoBinding,
    ) {

        binding.footer.setOnDebouncedClickListener { _ -> onItemClicked(item) }

        bind {
            updatePromo(item, binding)
        }
    }
}

private object PromoInflater {
    fun createInflater(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}

private fun inflatePromoBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup,
): CardItemBinding6 =
    CardItemBinding6.inflate(layoutInflater, root, false)

private fun updatePromo(item: ComboPromoItem, binding: CardItemBinding6) {
    binding.priceText.setText(item.title)
    // The item's backgroundColor is used as the text colour for both the title and the date line.
    binding.priceText.setTextColor(item.backgroundColor)
    // GONE removes the percent line from the layout when the item has none, but its text is still
    // set below.
    binding.subtitleText.visibility = if (item.hasPercent) {
        View.VISIBLE

    } else {
        View.GONE
    }

    binding.subtitleText.setText(item.percent)
    binding.titleText.setText(item.dateText)
    binding.titleText.visibility = if (item.hasDates) {
        View.VISIBLE

    } else {
        View.GONE
    }
    binding.titleText.setTextColor(item.backgroundColor)
    // Without an image URL the views fall back to a bundled drawable
    if (item.image != null) {
        binding.leftImage.loadImage(item.image, cachedOptions)
    } else {
        binding.leftImage.setImageResource(2131231632)
    }
    if (item.backImage != null) {
        binding.rightImage.loadImage(item.backImage, cachedOptions)
    } else {
        binding.rightImage.setImageResource(2131231632)
    }
}
