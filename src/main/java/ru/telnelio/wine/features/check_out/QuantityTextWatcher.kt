/*
 * Turns each edit into an OnMilesChanged event, reading binding.searchInput rather than the
 * callback's text. Null or empty text sends 0, and numeric text such as "150" sends 150. Text that
 * does not parse as an Int, such as "12a", makes the elvis return early, so no event is sent.
 */
package ru.telnelio.wine.features.check_out

import app.ui.binding.ContentBinding
import app.text.SimpleTextWatcher

class QuantityTextWatcher(
    private val binding: ContentBinding,
    private val activity: CheckOutActivity
) : SimpleTextWatcher() {

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(text, start, before, count)
        if (binding.searchInput.text != null && binding.searchInput.text.toString().isNotEmpty()) {
            activity.viewModel.handleEvent(
                CheckOutEvent.OnMilesChanged(
                    binding.searchInput.text.toString().toIntOrNull() ?: return
                )
            )
        } else {
            activity.viewModel.handleEvent(CheckOutEvent.OnMilesChanged(0))
        }
    }
}
