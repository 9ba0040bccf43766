/*
 * Holds the full-screen gallery state, built from optional screen arguments. Page and preview
 * actions become a new selected position, and each change is reported through
 * GalleryImageChangeOutput. Other events and errors leave the state unchanged.
 */
package ru.telnelio.wine.features.full_screen_gallery

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import fullscreen.gallery.FullScreenGalleryScreenArguments
import fullscreen.gallery.FullScreenGalleryViewState
import fullscreen.gallery.GalleryImageChange
import fullscreen.gallery.GalleryImageChangeOutput
import gallery.GalleryItem

class GalleryViewModel(
        private val input: FullScreenGalleryScreenArguments?,
        private val galleryImageChangeOutput: GalleryImageChangeOutput
) : BaseViewModel<FullScreenGalleryViewState>() {

    init {
        // The start page is sent as a one-off event so the activity jumps there without the
        // animated scroll that onState uses; without arguments it is page 0.
        sendEventThen(GalleryEvent.ScrollToPositionImmediately(input?.position ?: 0))
    }

    /**
     * Only the first image gets true as its second argument; for images [a, b, c] and position 2
     * the state holds (a, true), (b, false), (c, false) at position 2.
     */
    override fun getDefaultState() = FullScreenGalleryViewState(
            (input?.images ?: listOf()).mapIndexed { index, image -> GalleryItem(image, index == 0) },
            input?.position ?: 0
    )

    override fun mapError(event: ErrorState) = currentState

    override fun mapEvent(event: ViewEvent) = if (event is GalleryAction) reduce(event) else currentState

    private fun reduce(action: GalleryAction): FullScreenGalleryViewState {
        return when (action) {
            is GalleryAction.OnPreviewClicked -> {
                // The preview is matched by equality; an unmatched preview gives -1.
                val index = currentState.items.indexOf(action.galleryPreviewItem)
                galleryImageChangeOutput.emit(GalleryImageChange(index))
                currentState.copy(position = index)
            }
            is GalleryAction.OnPageSelected -> {
                galleryImageChangeOutput.emit(GalleryImageChange(action.position))
                currentState.copy(position = action.position)
            }
        }
    }

    interface ViewModelFactory {
        fun create(input: FullScreenGalleryScreenArguments?): GalleryViewModel
    }
}
