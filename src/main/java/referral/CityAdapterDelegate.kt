/*
 * Builds an adapter delegate that renders CityItem entries of a mixed list into a two-text view
 * binding. Each view is created with an inflater taken from the parent's context.
 */
package referral

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.TwoTextBinding2
import app.referral.model.CityItem
import android.view.LayoutInflater
import android.view.ViewGroup

object CityAdapterDelegate {
    fun create(): AdapterDelegate<List<Any>> {
        val initiator = ParentInflaterProvider
        val binder: (LayoutInflater, ViewGroup) -> TwoTextBinding2 = { layoutInflater, root ->
            TwoTextBinding2.inflate(layoutInflater, root, false)
        }
        // Claims an item only by its type; the list and position arguments are ignored.
        val typeCheck: (Any, List<Any>, Int) -> Boolean = { item, _, _ ->
            item is CityItem
        }
        // Runs once per view holder; the inner bind block then copies both texts from the current
        // item on every bind.
        val setupBinding: AdapterDelegateViewBindingViewHolder<CityItem, TwoTextBinding2>.() -> Unit = {
            bind {
                val binding = binding
                val value = item
                binding.secondText.text = value.secondText
                binding.firstText.text = value.firstText
            }
        }
        // The inflater provider is passed by name because it comes after the named block argument.
        return adapterDelegateViewBinding<CityItem, Any, TwoTextBinding2>(
            binder,
            typeCheck,
            block = setupBinding,
            layoutInflater = initiator
        )
    }
}
