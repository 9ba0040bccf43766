/*
 * Builds the adapter delegate for CartSimilarItem cards. createSimilarItemDelegate inflates
 * SquareItemBinding and wires bindItemsHandler. On each bind, bindSimilarItem fills the name with
 * the year, the description, the price and a struck-through old price, and loads the picture. It
 * also resets the button's click listener, which passes the item's id to onChoiceClicked and calls
 * eventSimilarItemReplaceClick.
 */
package ui.similar

import android.graphics.Paint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.model.ListItem
import app.ui.binding.SquareItemBinding
import app.util2.loadThumbnail
import app.util2.placeholderOptions
import cart.similar.CartSimilarItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.utils.plugin.eventSimilarItemReplaceClick
import java.text.DecimalFormat

object SimilarItemAdapterDelegate {

    fun createSimilarItemDelegate(
        onChoiceClicked: (Long) -> Unit,
    ): AdapterDelegate<List<ListItem>> =
        adapterDelegateViewBinding<CartSimilarItem, ListItem, SquareItemBinding>(
            ::inflateBinding
        ) { bindItemsHandler(onChoiceClicked, this) }

    private fun inflateBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): SquareItemBinding {
        return SquareItemBinding.inflate(layoutInflater, root, false)
    }

    private fun bindItemsHandler(
        onChoiceClicked: (Long) -> Unit,
        block: AdapterDelegateViewBindingViewHolder<CartSimilarItem, SquareItemBinding>
    ) {
        block.bind {
            bindSimilarItem(block, onChoiceClicked, it)
        }
    }

    private fun bindSimilarItem(
        block: AdapterDelegateViewBindingViewHolder<CartSimilarItem, SquareItemBinding>,
        onChoiceClicked: (Long) -> Unit,
        it: List<Any>
    ) = with(block.binding) {
        // Uses the default locale's pattern without a forced decimal point, so in an English
        // locale 1234.0 prints "1,234" and 1234.5 prints "1,234.5".
        val currencyFormatter = DecimalFormat().apply {
            isDecimalSeparatorAlwaysShown = false
        }
        // A year is appended with a space only when it is non-null and non-empty: name "X" with
        // year "2019" gives "X 2019", and year "" gives "X".
        priceText.text = "${block.item.name}${block.item.year?.takeIf { it.isNotEmpty() }
            ?.let { " ${block.item.year}" }.orEmpty()}"
        // The description is parsed as HTML, so its markup is rendered rather than shown as text.
        subtitleText.setText(Html.fromHtml(block.item.description))
        titleText.text = "${currencyFormatter.format(block.item.price)} ₽"

        // The old price shows only when it is higher. With oldPrice 1200 and price 1000 it is
        // visible, while an equal or lower oldPrice hides it.
        infoText.visibility =
            if (block.item.oldPrice != null && block.item.oldPrice!! > block.item.price!!) View.VISIBLE else View.GONE
        block.item.oldPrice?.let { infoText.text = "${currencyFormatter.format(it)} ₽" }
        // The OR has no further effect once the flag is set, so repeated binds leave it unchanged.
        infoText.paintFlags = infoText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        block.item.picture?.let { image.loadThumbnail(it, placeholderOptions) }

        // Set on every bind, so it replaces the listener from the item that was bound before.
        button.setOnClickListener {
            onChoiceClicked.invoke(block.item.bitrixId)
            eventSimilarItemReplaceClick(
                block.item.bitrixId.toString(),
                block.item.article!!,
                block.item.name!!,
                block.item.price.toString(),
                block.item.diff.toString()
            )
        }
    }
}
