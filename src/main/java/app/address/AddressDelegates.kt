/*
 * Builds an adapter delegate that shows AddressSaveItem rows in the ItemDefaultBinding layout,
 * with the full address as subtitle and the description as title. createDelegate passes
 * inflateBinding to create views and bindViews to set up each view holder. The menu button
 * listener is attached once per holder, while the texts are refreshed on every bind. A menu
 * selection reads the holder's current item when it is clicked and hands its addressInput to the
 * delete or choice callback.
 */
package app.address

import ru.telnelio.wine.R

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import address2.AddressInput
import app.address2.AddressSaveItem
import app.ui.binding.ItemDefaultBinding
import app.util2.setOnDebouncedClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createDelegate(
    onChoiceClicked: (address: AddressInput) -> Unit,
    onDeleteClicked: (address: AddressInput) -> Unit
) = adapterDelegateViewBinding<AddressSaveItem, Any, ItemDefaultBinding>(
    viewBinding = ::inflateBinding,
    block = { bindViews(onChoiceClicked, onDeleteClicked) }
)

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ItemDefaultBinding.inflate(layoutInflater, root, false)

private fun AdapterDelegateViewBindingViewHolder<AddressSaveItem, ItemDefaultBinding>.bindViews(
    onChoiceClicked: (address: AddressInput) -> Unit,
    onDeleteClicked: (address: AddressInput) -> Unit,
) {
    // The listener is set outside bind, so it is registered once, but later binds still reach it
    // because item is read only when a menu entry is picked.
    binding.appCompatImageViewMyAddressAdapterMenuButton.setOnDebouncedClickListener {
        showPopupMenu(onChoiceClicked, onDeleteClicked, it)
    }
    bind {
        bindTexts()
    }
}

private fun AdapterDelegateViewBindingViewHolder<AddressSaveItem, ItemDefaultBinding>.showPopupMenu(
    onChoiceClicked: (address: AddressInput) -> Unit,
    onDeleteClicked: (address: AddressInput) -> Unit,
    it: View
) {
    PopupMenu(context, it).apply {
        setForceShowIcon(true)
        inflate(R.menu.adresses)
        setOnMenuItemClickListener { item -> onMenuItemClicked(onChoiceClicked, onDeleteClicked, item) }
        show()
    }
}

private fun AdapterDelegateViewBindingViewHolder<AddressSaveItem, ItemDefaultBinding>.onMenuItemClicked(
    onChoiceClicked: (address: AddressInput) -> Unit,
    onDeleteClicked: (address: AddressInput) -> Unit,
    menuItem: MenuItem
) = when (menuItem.itemId) {
    // The Boolean tells PopupMenu whether the click was handled; the success entry reports false
    // and the secondary entry reports true.
    R.id.success -> false.also { onDeleteClicked(item.addressInput) }
    R.id.secondary -> true.also { onChoiceClicked(item.addressInput) }
    else -> false
}

private fun AdapterDelegateViewBindingViewHolder<AddressSaveItem, ItemDefaultBinding>.bindTexts() {
    binding.apply {
        subtitleText.text = item.fullAddress
        titleText.text = item.description
    }
}
