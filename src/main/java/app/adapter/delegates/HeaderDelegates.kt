/*
 * Builds an adapter delegate that takes any item that is a Divider and shows it with a
 * FrameBinding layout; its bind block is empty, so every divider looks the same.
 */
package app.adapter.delegates

import app.ui.binding.FrameBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Passing false inflates against the parent's layout params without attaching the view, leaving
 * that to the RecyclerView.
 */
private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    FrameBinding.inflate(
        layoutInflater,
        root,
        false
    )

private fun createPlaceholder(scope: AdapterDelegateViewBindingViewHolder<Divider, FrameBinding>) {
    // Static item, nothing to bind
}

fun createDividerDelegate() = adapterDelegateViewBinding<Divider, Any, FrameBinding>(

    viewBinding = ::inflateBinding,

    on = { item, _, _ -> item is Divider },

    block = ::createPlaceholder
)
