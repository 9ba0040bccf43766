/*
 * Action the list sends to the presenter when a shop row is clicked.
 */
package app.shops.ui

import shop.ShopItem
import app.ui.base.ResultState

sealed class ShopClickAction : ResultState {
    data class OnShopClicked(val shopItem: ShopItem) : ShopClickAction()
}
