package app.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate as BindingAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.categories.model.CategoryItem
import app.ui.binding.CardTextBinding
import app.util2.setOnDebouncedClickListener

object CategoryDelegates {

    fun createDelegate(onClick: (CategoryItem) -> Unit): AdapterDelegate =
        BindingAdapterDelegate(::inflateBinding, { item: Any?, items: List<Any?>, position: Int -> item is CategoryItem },
            { scope: DelegateScope<CategoryItem, CardTextBinding> ->
                bindClick(onClick, scope)
            },
            { parent: ViewGroup ->
                LayoutInflater.from(parent.context)
            })

    private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup):
            CardTextBinding = CardTextBinding.inflate(inflater, parent, false)

    /**
     * The listener reads scope.item when clicked, not when set, so it always reports whichever
     * item is bound at that moment.
     */
    private fun bindClick(onClick: (CategoryItem) -> Unit, scope: DelegateScope<CategoryItem, CardTextBinding>) {
        scope.binding.root.setOnDebouncedClickListener {
            onClick(scope.item)
        }

        scope.onBind { payloads: List<Any?> -> bindText(scope, payloads) }
    }

    /**
     * Payloads are ignored; every bind rewrites the title in full.
     */
    private fun bindText(scope: DelegateScope<CategoryItem, CardTextBinding>, payloads: List<Any?>) {
        scope.binding.text.text = scope.item.title
    }
}
