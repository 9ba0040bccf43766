package fullscreen.gallery

import app.ui.base.ListState

/**
 * The gallery page now shown, sent out so the screen that opened the gallery can follow it.
 */
data class GalleryImageChange(val position: Int) : ListState
