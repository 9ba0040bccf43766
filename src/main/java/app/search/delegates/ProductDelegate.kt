/*
 * Builds the adapter delegate for product suggestion rows, in which the whole row is clickable. A
 * click first logs a suggest-click event with the query, correction, id, title, price and the
 * "products" type, and then passes the product id to the callback. Binding shows the title, the
 * formatted price with the ruble sign, and the image.
 */
package app.search.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.search.SearchProductItem
import app.ui.binding.ConstraintManyTextBinding
import app.util2.addRubleSign
import app.util2.formatDouble
import app.util2.loadImage
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.utils.plugin.eventNameSearchSuggestClick

fun createProductDelegate(onProductClicked: (Int) -> Unit): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<SearchProductItem, Any, ConstraintManyTextBinding>(::inflateBinding) {
        bindItem(onProductClicked)
    }
}

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): ConstraintManyTextBinding {
    return ConstraintManyTextBinding.inflate(layoutInflater, root, false)
}

private fun AdapterDelegateViewBindingViewHolder<SearchProductItem, ConstraintManyTextBinding>.bindItem(onProductClicked: (Int) -> Unit) {
    // Set once per holder, but `item` is read at click time, so the click reports the product
    // bound at that moment.
    binding.root.setOnClickListener { reportProductClick(onProductClicked, it) }
    bind { bindProduct(it) }
}

private fun AdapterDelegateViewBindingViewHolder<SearchProductItem, ConstraintManyTextBinding>.reportProductClick(
    onProductClicked: (Int) -> Unit,
    view: View
) {
    // The event is logged before the navigation callback runs.
    eventNameSearchSuggestClick(
        keyword = item.query,
        correction = item.correction,
        bitrixId = item.id.toString(),
        suggestName = item.title,
        productPrice = item.price.toString(),
        suggestType = "products"
    )
    onProductClicked(item.id)
}

private fun AdapterDelegateViewBindingViewHolder<SearchProductItem, ConstraintManyTextBinding>.bindProduct(it: List<Any>) {
    binding.apply {
        // The title is written to priceText and the formatted price to ratingText.
        priceText.text = item.title
        ratingText.text = item.price.formatDouble().addRubleSign()
        icon.loadImage(item.imageUrl)
    }
}
