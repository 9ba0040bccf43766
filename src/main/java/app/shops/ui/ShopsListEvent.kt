/*
 * Content state that carries the loaded store details together with optional marker and map
 * warning messages.
 */
package app.shops.ui

import app.model.StoreDetails
import app.ui.base.ContentState

sealed class ShopsListEvent : ContentState {
    data class OnListLoaded(
        val shops: List<StoreDetails>,
        val markerSimpleWarning: String?,
        val mapWarningMessage: String?,
    ) : ShopsListEvent()
}
