/*
 * Builds an AdapterDelegates view-binding delegate that inflates CardOnlyBinding without attaching
 * it to the parent.
 */
package adapter.delegate

import android.view.LayoutInflater
import app.ui.binding.CardOnlyBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Its on check returns false for every item, and its block binds nothing.
 */
fun createDelegate() = adapterDelegateViewBinding<Any, Any, CardOnlyBinding>(
    viewBinding = { layoutInflater, root -> CardOnlyBinding.inflate(layoutInflater, root, false) },
    on = { _, _, _ -> false },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    block = {}
)
