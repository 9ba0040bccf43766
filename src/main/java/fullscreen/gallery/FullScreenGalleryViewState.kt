/*
 * Maps gallery items to preview entries flagged by the current position.
 */
package fullscreen.gallery

import gallery.GalleryItem
import gallery2.GalleryPreviewItem

data class FullScreenGalleryViewState(
    val images: List<GalleryItem>,
    val position: Int
) {
    /**
     * With position 1, only the second preview is selected; a position outside the list selects
     * none.
     */
    val items = images
        .mapIndexed { index, item ->
            GalleryPreviewItem(
                image = item.image,
                selected = position == index
            )
        }
}
