/*
 * Events the list fragment handles: open the shop details dialog, or start the express delivery
 * details screen.
 */
package app.shops.ui

import app.mapscreen.MapMode
import shop.ShopItem
import app.ui.base.UiEvent

sealed class ShopEvent : UiEvent {
    data class ShowDetails(
        val shopItem: ShopItem,
        val mapMode: MapMode,
        val isCanReserved: Boolean,
        val productId: Long?,
    ) : ShopEvent()
    data class ShowExpressDetails(val store: ShopItem) : ShopEvent()
}
