/*
 * Builds an adapter delegate that renders CircleItem.MeltaNorItem entries of a mixed List<Any>
 * into a TwoTextBinding5 row. Debounced taps on the row content are passed to the caller's
 * onClick. The row's LayoutInflater comes from InflaterFactory, which takes it from the parent
 * view's context.
 */
package versioninfo

import app.meltanor.CircleItem
import app.ui.binding.TwoTextBinding5
import app.ui.text.resolve
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup

object VersionInfoDelegates {
    object InflaterFactory : (ViewGroup) -> LayoutInflater {
        private fun inflaterFrom(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }

        override fun invoke(p1: ViewGroup): LayoutInflater {
            return inflaterFrom(p1)
        }
    }

    /**
     * Claims only CircleItem.MeltaNorItem entries in the shared list. The click listener is set
     * once per view holder and reads item when clicked, so a recycled row reports the item bound
     * last.
     */
    fun createDelegate(onClick: (Any) -> Unit): AdapterDelegate<List<Any>> {
        // The predicate checks the runtime type, so entries of any other type in the shared list
        // are not claimed by this delegate.
        return adapterDelegateViewBinding<CircleItem.MeltaNorItem, Any, TwoTextBinding5>(
            { layoutInflater, root ->
                TwoTextBinding5.inflate(
                    layoutInflater,
                    root,
                    false
                )
            },
            { item, _, _ ->
                item is CircleItem.MeltaNorItem
            },
            block = {
                binding.content.setOnDebouncedClickListener { view ->
                    onClick.invoke(item)
                }
                bind {
                    // The name is resolved on every bind against the view holder's context
                    // resources, rather than being stored as text on the item.
                    binding.titleText.text =
                        item.name.resolve(context.resources)
                }
            },
            layoutInflater = InflaterFactory
        )
    }
}
