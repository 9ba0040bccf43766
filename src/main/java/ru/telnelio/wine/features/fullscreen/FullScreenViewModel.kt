/*
 * Turns optional full-screen image arguments into gallery state. When arguments exist, init sends
 * an OnDataLoaded event; its reduction wraps each photo in a GalleryItem and sets the start
 * position.
 */
package ru.telnelio.wine.features.fullscreen

import app.gallery.FullScreenImageArguments
import app.gallery.ViewState as GalleryViewState
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.event.GalleryItem

class FullScreenViewModel(
        private val input: FullScreenImageArguments?
) : BaseViewModel<GalleryViewState>() {

    override fun getDefaultState() = GalleryViewState()

    override fun mapError(event: ErrorState) = currentState

    override fun mapEvent(event: ViewEvent) = if (event is FullScreenEvent) reduce(event) else currentState

    private fun reduce(event: FullScreenEvent): GalleryViewState {
        return when (event) {
            is FullScreenEvent.OnDataLoaded -> currentState.copy(images = event.photos.map { GalleryItem(it) }, position = event.position)
        }
    }

    init {
        // With null arguments no event is sent and the default state is kept.
        if (input != null) sendEvent(FullScreenEvent.OnDataLoaded(input.images, input.position))
    }

    interface Factory {
        fun create(arguments: FullScreenImageArguments?): FullScreenViewModel
    }
}
