/*
 * Builds an adapter delegate that takes any item that is a Spacer and shows it with a
 * FramePlaceholderBinding layout; its bind block is empty, so every spacer looks the same.
 */
package app.adapter.delegates

import app.ui.binding.FramePlaceholderBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Passing false inflates against the parent's layout params without attaching the view, leaving
 * that to the RecyclerView.
 */
private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    FramePlaceholderBinding.inflate(
        layoutInflater,
        root,
        false
    )

private fun createPlaceholder(scope: AdapterDelegateViewBindingViewHolder<Spacer, FramePlaceholderBinding>) {
    // Static item, nothing to bind
}

fun createSpacerDelegate() = adapterDelegateViewBinding<Spacer, Any, FramePlaceholderBinding>(

    viewBinding = ::inflateBinding,

    on = { item, _, _ -> item is Spacer },

    block = ::createPlaceholder
)
