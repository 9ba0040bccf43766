/*
 * Binds a ProductDescriptionItem into a two-label row. The title resource is resolved against the
 * view's resources, and the value label shows the capitalized text.
 * ProductDescriptionContainerDelegate uses this delegate inside its nested adapter.
 */
package productdescription

import android.view.LayoutInflater
import android.view.ViewGroup
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TwoLabelBinding
import app.ui.text.resolve

object ProductDescriptionDelegate {

    fun create() = adapterDelegateViewBinding<ProductDescriptionItem, ListItem, TwoLabelBinding>(
        ::inflateBinding,
        { item, _, _ -> item is ProductDescriptionItem },
        DescriptionInflaterFactory,
        ::setupDelegate
    )

    private fun inflateBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup,
    ): TwoLabelBinding = TwoLabelBinding.inflate(layoutInflater, root, false)

    private fun setupDelegate(scope: AdapterDelegateViewBindingViewHolder<ProductDescriptionItem, TwoLabelBinding>) {
        // Both labels are rewritten on every bind, so a recycled holder never shows the previous
        // item's text.
        scope.bind { payloads -> scope.bindTitleAndText(payloads) }
    }

    private fun AdapterDelegateViewBindingViewHolder<ProductDescriptionItem, TwoLabelBinding>.bindTitleAndText(payloads: List<Any>) {
        binding.run {
            titleText.text =
                item.title.resolve(context.resources)
            valueText.text = item.capitalizedText
        }
    }


    private object DescriptionInflaterFactory : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
    }
}
