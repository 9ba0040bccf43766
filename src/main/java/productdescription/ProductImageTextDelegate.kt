/*
 * An adapter delegate that shows a ProductBrandItem as a row with an optional icon and a text
 * label. The item decides whether the icon is visible. An image is loaded only when the item
 * carries a non-null imageUrl.
 */
package productdescription

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ConstraintTextImageBinding
import productbrand.ProductBrandItem
import app.util2.loadImage

object ProductImageTextDelegate {

    /**
     * Claims only ProductBrandItem instances from the shared ListItem list.
     */
    fun create() = adapterDelegateViewBinding<ProductBrandItem, ListItem, ConstraintTextImageBinding>(
        ::inflateBinding,
        { item, _, _ -> item is ProductBrandItem },
        ImageTextInflaterFactory,
        ::setupDelegate
    )

    private fun inflateBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup,
    ): ConstraintTextImageBinding = ConstraintTextImageBinding.inflate(layoutInflater, root, false)

    private fun setupDelegate(scope: AdapterDelegateViewBindingViewHolder<ProductBrandItem, ConstraintTextImageBinding>) {
        scope.bind { payloads -> scope.bindItem(payloads) }
    }

    private fun AdapterDelegateViewBindingViewHolder<ProductBrandItem, ConstraintTextImageBinding>.bindItem(payloads: List<Any>) {
        // Visibility is set on every bind, so a recycled holder does not keep the previous item's
        // icon state.
        binding.icon.isVisible = item.hasImageUrl()
        // When imageUrl is null, no load is started.
        item.imageUrl?.let { binding.icon.loadImage(it) }
        binding.primaryText.text = item.text
    }

    private object ImageTextInflaterFactory : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
    }
}
