/*
 * Builds the list delegate that draws each CheckableItem as a switch row and passes taps on the
 * row or switch to the caller.
 */
package app.subscription

import app.catalog.model.ListItem
import app.ui.text.resolve
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.SwitchRowBinding

fun subscriptionAdapter(
    onClicked: (CheckableItem) -> Unit
) = adapterDelegateViewBinding<CheckableItem, ListItem, SwitchRowBinding>(
    viewBinding = { inflater, root -> SwitchRowBinding.inflate(inflater, root, false) },
    on = { item, _, _ -> item is CheckableItem },
    layoutInflater = ViewBindingInflater,
    block = {
        binding.toggleSwitch.setOnDebouncedClickListener { onClicked(item) }
        binding.root.setOnDebouncedClickListener { onClicked(item) }

        bind {
            binding.titleText.text = item.text.resolve(context.resources)
            binding.subtitleText.text = item.subtitle.resolve(context.resources)
            // The switch shows only the model's flag; a tap just calls onClicked, and the visible
            // state changes once a new item list is bound.
            binding.toggleSwitch.isChecked = item.isChecked
        }
    }
)
