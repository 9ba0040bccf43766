/*
 * Builds a list adapter delegate for the profile avatar item. On each bind it fills in the name,
 * the contact and the avatar. Taps on the avatar open a popup menu that routes to one of two
 * callbacks. The click listener is set once when the view holder is created, while bind runs for
 * every item shown, so the listener uses no item data.
 */
package app.ui.delegates

import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ProfileAvatarBinding
import com.bumptech.glide.request.RequestOptions
import app.profile.item.AvatarProfileItem
import ru.telnelio.wine.R
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener

fun createPhotoPickerDelegate(
    onSelectPhotoClicked: () -> Unit,
    onTakePhotoClicked: () -> Unit,
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<AvatarProfileItem, Any, ProfileAvatarBinding>(
        viewBinding = { layoutInflater, parent ->
            ProfileAvatarBinding.inflate(layoutInflater, parent, false)
        },
        on = { item, _, _ ->
            item is AvatarProfileItem
        },
        block = {
            // Tapping the avatar offers a choice between taking and selecting a photo
            binding.avatar.setOnDebouncedClickListener {
                // A new menu is built on every tap and anchored to the avatar view.
                val menu = PopupMenu(context, binding.avatar)
                menu.menuInflater.inflate(R.menu.menu_photo_picker, menu.menu)
                menu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.menu_take_photo -> {
                            onTakePhotoClicked.invoke()
                            return@setOnMenuItemClickListener true
                        }
                        R.id.menu_select_photo -> {
                            onSelectPhotoClicked.invoke()
                            return@setOnMenuItemClickListener true
                        }
                    }
                    // Any other menu id is reported as not handled, so the menu's default handling
                    // still applies.
                    false
                }
                menu.show()
            }

            bind {
                binding.primaryText.text = item.name
                binding.phone.text = item.contact
                val avatarUrl = item.avatarUrl
                // A null URL shows the local placeholder instead. Setting it explicitly also
                // replaces any image still showing from an item bound earlier to this reused view.
                if (avatarUrl != null) {
                    binding.avatar.loadImage(avatarUrl, RequestOptions.circleCropTransform())
                } else {
                    binding.avatar.setImageResource(R.drawable.ic_photo_placeholder)
                }
                // The contact text is filled in even when it is hidden, because visibility follows
                // hasContact rather than whether contact is empty.
                binding.phone.isVisible = item.hasContact
            }
        },
    )
}
