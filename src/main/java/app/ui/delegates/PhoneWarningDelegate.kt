/*
 * Builds a list adapter delegate that shows an AddPhoneWarningItem as a card. It has no bind step,
 * so the card shows no data from the item.
 */
package app.ui.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CardOnlyBinding
import app.profile.item.AddPhoneWarningItem
import app.util2.setOnDebouncedClickListener

fun createPhoneWarningDelegate(
    onPhoneWarningClicked: () -> Unit,
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<AddPhoneWarningItem, Any, CardOnlyBinding>(
        viewBinding = { layoutInflater, parent ->
            CardOnlyBinding.inflate(layoutInflater, parent, false)
        },
        on = { item, _, _ ->
            item is AddPhoneWarningItem
        },
        block = {
            binding.root.setOnDebouncedClickListener {
                // The callback takes no arguments, so every warning card in a list triggers the
                // same action.
                onPhoneWarningClicked.invoke()
            }
        },
    )
}
