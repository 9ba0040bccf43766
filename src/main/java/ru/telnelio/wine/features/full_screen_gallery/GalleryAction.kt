/*
 * Lists the user actions the gallery view model reduces: a pager page selection and a tap on a
 * preview item.
 */
package ru.telnelio.wine.features.full_screen_gallery

import app.ui.base.ResultState
import gallery2.GalleryPreviewItem

sealed class GalleryAction : ResultState {
    data class OnPageSelected(val position: Int) : GalleryAction()
    data class OnPreviewClicked(val galleryPreviewItem: GalleryPreviewItem) : GalleryAction()
}
