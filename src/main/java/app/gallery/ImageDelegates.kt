/*
 * Builds an adapter delegate that claims only GalleryItem entries of a ListItem list. It inflates
 * an ImageFrameBinding through ImageInflater and loads the item's image URL into it each time a
 * holder is bound.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.catalog.model.ListItem
import app.event.GalleryItem
import app.ui.binding.ImageFrameBinding
import app.util2.loadImage

/**
 * Delegate for displaying a gallery image.
 */
fun createDelegate(): AdapterDelegate<List<ListItem>> {
    // The second lambda decides which list entries this delegate handles.
    return adapterDelegateViewBinding<GalleryItem, ListItem, ImageFrameBinding>(
        { inflater: LayoutInflater, parent: ViewGroup ->
            ImageFrameBinding.inflate(inflater, parent, false)
        },
        { item: ListItem, _, _ ->
            item is GalleryItem
        },
        block = {
            bind {
                binding.image.loadImage(item.image)
            }
        },
        layoutInflater = ImageInflater
    )
}
