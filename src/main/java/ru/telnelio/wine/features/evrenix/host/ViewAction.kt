/*
 * Content states for loading, loaded, and filling the title from a map mode.
 */
package ru.telnelio.wine.features.evrenix.host

import app.ui.base.ContentState
import app.mapscreen.MapMode

sealed class ViewAction : ContentState {
    data object OnLoaded : ViewAction()
    data object OnLoading : ViewAction()
    data class OnTitleFill(val mapMode: MapMode) : ViewAction()
}
