/*
 * Defines the one-time command that moves the gallery pager to a page without animation.
 */
package ru.telnelio.wine.features.full_screen_gallery

import app.ui.base.UiEvent

sealed class GalleryEvent : UiEvent {
    data class ScrollToPositionImmediately(val position: Int) : GalleryEvent()
}
