/*
 * Renders SetItem rows of a ListItem list as compact cards showing title, sale label, image and
 * price. The setup block runs once per view holder: it attaches the footer click and registers
 * bindItem. bindItem refills every view on each bind and ignores payloads.
 */
package app.sets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.ui.binding.CompactCardBinding
import app.util2.loadImage

object SetDelegates {

    fun createDelegate(onItemClicked: (SetItem) -> Unit): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<SetItem, ListItem, CompactCardBinding>(::inflateBinding,
        { item: ListItem, _: List<ListItem>, _: Int -> item is SetItem },
        block = {
            bindClick(onItemClicked, this)
        },
        layoutInflater = { parent: ViewGroup ->
            LayoutInflater.from(parent.context)
        }
    )

    private fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup
    ): CompactCardBinding =
        CompactCardBinding.inflate(inflater, parent, false)

    private fun bindClick(
        onItemClicked: (SetItem) -> Unit, scope: DelegateScope<SetItem, CompactCardBinding>
    ) {
        // Only the footer is clickable. The listener reads scope.item at click time, so it reports
        // the set that is bound then.
        scope.binding.footer.setOnClickListener {
            onItemClicked(scope.item)
        }

        scope.bind { payloads: List<Any> -> bindItem(scope, payloads) }
    }

    private fun bindItem(scope: DelegateScope<SetItem, CompactCardBinding>, payloads: List<Any>) {
        scope.binding.apply {
            titleText.text = scope.item.title
            subtitleText.text = scope.item.salePercentText
            // The sale label text is always filled, and only its visibility depends on hasSale.
            // For example, a salePercent of 0 hides it.
            subtitleText.isVisible = scope.item.hasSale
            image.loadImage(scope.item.image)
            priceText.text = scope.item.priceText
        }
    }
}
