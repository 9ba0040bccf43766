/*
 * Builds an adapter delegate that draws ExpressProductItem rows inside a mixed ListItem list using
 * the ImageTextBinding layout. createAdapterDelegate uses createBinding for inflation and
 * configureBinding for binding, and it claims an item only when it is an ExpressProductItem.
 */
package express

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ImageTextBinding
import app.util2.loadImage

object ExpressAdapterDelegates {
    @JvmStatic
    fun createAdapterDelegate(): AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding<ExpressProductItem, ListItem, ImageTextBinding>(
            viewBinding = ExpressAdapterDelegates::createBinding,
            // Handles only express product items
            on = { item: ListItem, _: List<ListItem>, _: Int -> item is ExpressProductItem },
            block = { configureBinding(this) },
            layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) },
        )
    }

    private fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ImageTextBinding {
        // The view is inflated with attachToRoot false because the list attaches the row view
        // itself.
        return ImageTextBinding.inflate(layoutInflater, parent, false)
    }

    private fun configureBinding(delegate: DelegateScope<ExpressProductItem, ImageTextBinding>) {
        // Runs on every bind for the current item and ignores payloads, so each field is set again
        // each time.
        delegate.bind { items: List<Any> ->
            val binding = delegate.binding as ImageTextBinding
            val item = delegate.item as ExpressProductItem
            val image = binding.imageLogo
            image.loadImage(item.imageUrl)
            binding.titleText.text = item.name
            binding.captionText.text = item.price
            // The tint is set in both branches so that a recycled view never keeps the previous
            // row's overlay.
            binding.layoutTint.visibility = if (item.isUnavailable) View.VISIBLE else View.GONE
        }
    }

}
