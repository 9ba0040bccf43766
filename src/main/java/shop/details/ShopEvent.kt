/*
 * One-off events ShopDetailsDialog reacts to: open login, dismiss, finish with the chosen shop, or
 * book a product in a shop.
 */
package shop.details

import app.ui.base.UiEvent
import shop.ShopItem

internal sealed class ShopEvent : UiEvent {
    object OpenLogin : ShopEvent()
    object Dismiss : ShopEvent()
    data class FinishShops(val shopItem: ShopItem) : ShopEvent()
    data class BookInShop(val shopItem: ShopItem, val productId: Long) : ShopEvent()
}
