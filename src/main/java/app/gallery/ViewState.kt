package app.gallery

import app.event.GalleryItem

/**
 * State of Gallery screen.
 *
 * @param images [List]. Images to show.
 */
data class ViewState(
    val images: List<GalleryItem>? = null,
    val position: Int = 0,
)
