package evrenix

import app.ui.base.ContentState
import shop.ShopItem

/**
 * Carries the loaded shops together with two optional warning texts for the map screen.
 */
sealed class ShopsAction : ContentState {

    data class OnShopsLoaded(val shops: List<ShopItem>, val markerSimpleWarning: String?, val mapWarningMessage: String?) :
        ShopsAction()
}
