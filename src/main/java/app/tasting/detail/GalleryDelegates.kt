/*
 * Builds a list delegate that shows each GalleryItem as a catalog card image and passes taps to a
 * callback from the caller. The click listener is set once per view holder, while the image is
 * loaded again on every bind for the item the holder now shows.
 */
package app.tasting.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.event.GalleryItem
import app.ui.binding.CatalogItemBinding
import app.util2.setOnDebouncedClickListener
import app.util2.loadImage
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Delegate for the gallery images in the tasting details list.
 */
object GalleryDelegates {

    fun createDelegate(onGalleryClicked: (offerPosition: Int) -> Unit) =
        adapterDelegateViewBinding<GalleryItem, Any, CatalogItemBinding>(
            { inflater, parent -> CatalogItemBinding.inflate(inflater, parent, false) },
            { item, _, _ -> item is GalleryItem },
            Inflater,
        ) {
            val image  = binding.itemImage
            // The position is read when the tap happens, not here, so a recycled holder reports
            // where it is in the adapter at that moment.
            image.setOnDebouncedClickListener { onImageClicked(onGalleryClicked, this) }
            bind { bindImages(this) }
        }

    private fun onImageClicked(
        onGalleryClicked: (Int) -> Unit,
        it: AdapterDelegateViewBindingViewHolder<GalleryItem, CatalogItemBinding>
    ) {
        onGalleryClicked(it.absoluteAdapterPosition)
    }

    private fun bindImages(it: AdapterDelegateViewBindingViewHolder<GalleryItem, CatalogItemBinding>) {
         val images = it.binding.itemImage
         images.loadImage(it.item.image)
    }

    /**
     * Gives the delegate a LayoutInflater built from the parent's context for each view it
     * creates.
     */
    private object Inflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
    }
}
