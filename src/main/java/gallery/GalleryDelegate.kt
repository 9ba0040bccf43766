/*
 * Builds the list delegate that shows GalleryItem entries as images and reports taps by adapter
 * position; the click listener is set once per view holder, while the image reloads on every bind.
 */
package gallery

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ProgressImageBinding
import app.catalog.model.ListItem
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener

fun galleryDelegate(
    onGalleryClicked: (position: Int) -> Unit
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<GalleryItem, ListItem, ProgressImageBinding>(
        { layoutInflater, root -> ProgressImageBinding.inflate(layoutInflater, root, false) }
    ) {
        binding.image.let {
            it.setOnDebouncedClickListener {
                // The position is read when the tap happens, so it reflects the holder's current
                // place after inserts or moves.
                onGalleryClicked(absoluteAdapterPosition)
            }
        }
        bind {
            binding.image.let {
                it.loadImage(item.image)
            }
        }
    }
}
