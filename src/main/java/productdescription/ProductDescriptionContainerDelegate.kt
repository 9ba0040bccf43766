/*
 * Builds a list delegate that shows a ProductDescriptionContainerItem as a nested RecyclerView.
 * Each view holder gets its own diffing adapter backed by ProductDescriptionDelegate. On every
 * bind, the container's items list is handed to that inner adapter.
 */
package productdescription

import android.view.LayoutInflater
import android.view.ViewGroup
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.RecyclerTextBinding
import app.ui.LastItemSpacingDecoration

object ProductDescriptionContainerDelegate {

    /**
     * The predicate claims only ProductDescriptionContainerItem instances, so any other ListItem
     * is left for the outer adapter's other delegates.
     */
    fun create() = adapterDelegateViewBinding<ProductDescriptionContainerItem, ListItem, RecyclerTextBinding>(
        ::inflateBinding,
        { item, _, _ -> item is ProductDescriptionContainerItem },
        ContainerInflaterFactory,
        ::setupDelegate
    )

    private fun inflateBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup,
    ): RecyclerTextBinding = RecyclerTextBinding.inflate(layoutInflater, root, false)

    private fun setupDelegate(scope: AdapterDelegateViewBindingViewHolder<ProductDescriptionContainerItem, RecyclerTextBinding>) {

        // This adapter is built once per view holder during setup, not on every bind. A recycled
        // holder therefore reuses it, and the new list is diffed against the previous one.
        val adapter = AsyncListDifferDelegationAdapter(
            ItemDiffCallback,
            ProductDescriptionDelegate.create()
        )

        scope.binding.recyclerView.let { recyclerView ->
            recyclerView.adapter = adapter
            // The decoration is added during setup rather than in bind, so each holder has it
            // attached exactly once instead of gaining another copy on every rebind.
            recyclerView.addItemDecoration(LastItemSpacingDecoration(24))
        }

        scope.bind {
            adapter.items = scope.item.items
        }
    }

    private object ContainerInflaterFactory : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
    }
}
