package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.event.GalleryItem
import app.ui.binding.ImageFrameBinding
import app.util2.loadImage

/**
 * Delegate for displaying a gallery image.
 */
fun createDelegate(): AdapterDelegate<Any> {
    return AdapterDelegate(
        inflate = { inflater: LayoutInflater, parent: ViewGroup ->
            ImageFrameBinding.inflate(inflater, parent, false)
        },
        isForViewType = { item: Any, _, _ ->
            item is GalleryItem
        },
        bind = {
            onBind {
                // Runs on every bind, so a recycled view shows the newly bound image.
                binding.image.loadImage(item.image)
            }
        },
        layoutInflaterFactory = ImageInflater
    )
}
