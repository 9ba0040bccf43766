/*
 * Builds the delegate that shows ChipItem entries of a mixed List<Any> as text cards. bindClick
 * runs once per created view holder, attaching the click listener and registering bindText, which
 * runs on every bind.
 */
package app.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.filter.chip.ChipItem
import app.ui.binding.CardTextBinding2
import app.util2.setOnDebouncedClickListener

object CategoryDelegates {

    fun createDelegate(onClick: (ChipItem) -> Unit): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<ChipItem, Any, CardTextBinding2>(::inflateBinding, { item: Any, items: List<Any>, position: Int -> item is ChipItem },
            { parent: ViewGroup ->
                LayoutInflater.from(parent.context)
            }, {
                bindClick(onClick, this)
            })

    private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup):
            CardTextBinding2 = CardTextBinding2.inflate(inflater, parent, false)

    private fun bindClick(onClick: (ChipItem) -> Unit, scope: DelegateScope<ChipItem, CardTextBinding2>) {
        // The listener reads scope.item only when clicked, so it reports the chip bound at that
        // moment, not the one present when the holder was created.
        scope.binding.root.setOnDebouncedClickListener {
            onClick(scope.item)
        }

        scope.bind { payloads: List<Any> -> bindText(scope, payloads) }
    }

    private fun bindText(scope: DelegateScope<ChipItem, CardTextBinding2>, payloads: List<Any>) {
        scope.binding.text.text = scope.item.title
    }
}
