/*
 * Builds an adapter delegate that inflates a two-text view binding and attaches a bind block. Its
 * type filter rejects every item, so the adapter never routes a position to it. If the bind block
 * did run, it would read the binding and the current item and then always throw a
 * NullPointerException.
 */
package app.adapter

import app.ui.binding.TwoTextBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telnelio.wine.ui.widget.font.SimpleTextView

/**
 * Used as the delegate's type check; returning false for every item, list and position means this
 * delegate never claims a position.
 */
private val AlwaysFalseFilter: (Any, List<Any>, Int) -> Boolean =
    { _, _, _ -> false }

/**
 * Takes the inflater from the parent view's context, so inflated views use that context's theme.
 */
private val InflaterFromParent: (ViewGroup) -> LayoutInflater =
    {
        LayoutInflater.from(it.context)
    }

fun create():
    AdapterDelegate<*> {
    return adapterDelegateViewBinding<Any, Any, TwoTextBinding>(
        viewBinding = { layoutInflater, root ->
            inflateBinding(
                layoutInflater = layoutInflater,
                root = root
            )
        },
        on = AlwaysFalseFilter,
        layoutInflater = InflaterFromParent,
        block = { configureBinding(this) }
    )
}

private
fun inflateBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup
): TwoTextBinding {
    // Passing false for attachToRoot leaves attaching the view to the RecyclerView, while the
    // parent still supplies layout params.
    return TwoTextBinding.inflate(
        layoutInflater,
        root,
        false
    )
}

private
fun configureBinding(delegateScope: AdapterDelegateViewBindingViewHolder<Any, TwoTextBinding>) {
    // The bind lambda runs on every bind, and its argument is the payload list, not the adapter
    // items.
    delegateScope.bind {
        onBind(
            delegateScope = delegateScope,
            items = it
        )
    }
}

private
fun onBind(delegateScope: AdapterDelegateViewBindingViewHolder<Any, TwoTextBinding>, items: List<*>) {

    val binding = delegateScope.binding
    val textView: SimpleTextView = binding.titleText

    delegateScope.item

    // Items of this delegate cannot be bound
    throw NullPointerException()
}
