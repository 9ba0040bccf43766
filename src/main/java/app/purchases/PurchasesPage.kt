/*
 * Holds one purchases screen state: products, cart items, optional new messages and a loading
 * flag.
 */
package app.purchases

import app.catalog3.ProductVerticalItem
import ru.telnelio.wine.service.api.responses.you_purchaises.YouPurchasesData
import cart.remote.CartSmall

data class PurchasesPage(
    val products: List<ProductVerticalItem>,
    val cartItems: List<CartSmall>,
    val messages: YouPurchasesData.NewMessages?,
    val isLoading: Boolean
)
