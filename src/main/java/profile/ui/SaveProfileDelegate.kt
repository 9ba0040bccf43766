/*
 * Builds a list adapter delegate that shows a ButtonItem as a save button with a loading
 * indicator. createDelegate inflates a ButtonProgressBinding for each view holder. bindButton then
 * attaches the click handler once, when the holder is created, and registers bindState to run on
 * every bind. The text, loader visibility, clickability and enabled state therefore follow the
 * current item, while the click listener is never reinstalled.
 */
package profile.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonProgressBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.items.ButtonItem
import app.catalog.model.ListItem
import app.ui.text.resolve
import app.util2.setOnDebouncedClickListener

object SaveProfileDelegate {
    private fun inflate(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): ButtonProgressBinding {
        return ButtonProgressBinding.inflate(layoutInflater, parent, false)
    }

    private fun bindButton(
        onClick: () -> Unit,
        scope: AdapterDelegateViewBindingViewHolder<ButtonItem, ButtonProgressBinding>,
    ) {
        val binding = scope.binding
        // This is set once per holder, not once per bind. The callback takes no item, so it acts
        // the same whichever ButtonItem the holder shows.
        binding.buttonSaveProfile.setOnDebouncedClickListener { onClick() }
        scope.bind { payload ->
            bindState(scope, payload)
        }
    }

    private fun bindState(
        scope: AdapterDelegateViewBindingViewHolder<ButtonItem, ButtonProgressBinding>,
        payload: Any?,
    ) {
        val binding = scope.binding
        val item = scope.item
        val resources = scope.context.resources
        binding.buttonSaveProfile.text = item.displayText.resolve(resources)
        binding.loader.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        // Two independent flags are used here. isNotLoading drives clickability and isEnabled
        // drives the enabled state, so a loading button can stay enabled while it is not
        // clickable.
        binding.buttonSaveProfile.isClickable = item.isNotLoading
        binding.buttonSaveProfile.isEnabled = item.isEnabled
    }

    fun createDelegate(onClick: () -> Unit) =
        adapterDelegateViewBinding<ButtonItem, ListItem, ButtonProgressBinding>(
            viewBinding = { layoutInflater, parent -> inflate(layoutInflater, parent) },
        ) {
            bindButton(onClick, this)
        }
}
