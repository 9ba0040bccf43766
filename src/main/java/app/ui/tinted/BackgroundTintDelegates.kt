/*
 * Creates a delegate for a CatalogSortingItem shown in a list of Any. On each bind it tints three
 * views from the item's colour resources. Tapping the background passes the item's sorting list to
 * the callback.
 */
package app.ui.tinted

import app.catalog2.CatalogSortingItem
import sorting.SortItem
import app.ui.binding.ThreeImageBinding
import app.util2.setOnDebouncedClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createBackgroundTintDelegate(onClick: (List<SortItem>) -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<CatalogSortingItem, Any, ThreeImageBinding>(
        layoutInflater = ParentInflater::createInflater,
        viewBinding = ::inflateItemBinding,
    ) {
        binding.ivBackground.setOnDebouncedClickListener { _ -> onClick(item.sorting) }

        bind {
            applyTints(item, binding, context)
        }
    }

private object ParentInflater {
    fun createInflater(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}

private fun inflateItemBinding(layoutInflater: LayoutInflater, root: ViewGroup): ThreeImageBinding =
    ThreeImageBinding.inflate(layoutInflater, root, false)

private fun applyTints(item: CatalogSortingItem, binding: ThreeImageBinding, context: Context) {
    binding.secondImage.imageTintList = context.getColorStateList(item.unselectedColorRes)
    // mutate gives this view its own copy of the drawable state, so the tint does not spread to
    // other views that load the same background drawable.
    binding.ivBackground.background.mutate().setTint(context.getColor(item.selectedColorRes))
    binding.thirdImage.imageTintList = context.getColorStateList(item.selectedTextColorRes)
}
