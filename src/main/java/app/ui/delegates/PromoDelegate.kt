/*
 * Builds a list adapter delegate for a banner card with a background, an image, a caption and a
 * close button. Taps are reported through three callbacks. The card's tap reads the item when the
 * click happens, so it acts on whichever banner is bound at that moment.
 */
package app.ui.delegates

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ImageCardBinding
import app.profile.item.BannerItem
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener

fun createPromoDelegate(
    onDeeplinkClicked: (String) -> Unit,
    onRateAppClicked: () -> Unit,
    onCloseClicked: () -> Unit,
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<BannerItem, Any, ImageCardBinding>(
        viewBinding = { layoutInflater, root ->
            ImageCardBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ ->
            item is BannerItem
        },
        block = {
            binding.root.setOnDebouncedClickListener {
                // appRateEnabled takes priority. When it is true, the deeplink is ignored. When it
                // is false and deeplink is null, the tap does nothing.
                if (item.appRateEnabled) {
                    onRateAppClicked.invoke()
                } else {
                    val link = item.deeplink
                    if (link != null)
                        onDeeplinkClicked.invoke(link)
                }
            }
            binding.close.setOnDebouncedClickListener {
                onCloseClicked.invoke()
            }

            bind {
                // Each image is loaded only when its URL is present.
                item.backgroundImage?.let {
                    binding.background.loadImage(it)
                }
                item.image?.let {
                    binding.image.loadImage(it)
                }
                binding.caption.text = item.title
                // The close button's visibility follows appRateFlag, which is a different field
                // from the appRateEnabled flag that decides the tap action.
                binding.close.isVisible = item.appRateFlag
            }
        },
    )
}
