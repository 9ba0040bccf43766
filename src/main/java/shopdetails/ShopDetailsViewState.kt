package shopdetails

import app.mapscreen.MapMode
import shop.ShopItem

/**
 * The shop shown in the details sheet; showBottomButton shows the select button instead of
 * call, route and share.
 */
data class ShopDetailsViewState(
    val shopItem: ShopItem,
    val mapMode: MapMode,
    val showBottomButton: Boolean,
)
