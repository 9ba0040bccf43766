package app.purchases

import ru.telnelio.wine.service.api.responses.you_purchaises.YouPurchasesData

/**
 * Products and cart items are separate lists; messages may be null.
 */
data class Page(
    val products: List<ProductItemForPurchases>,
    val cartItems: List<CartItem>,
    val messages: YouPurchasesData.NewMessages?,
    val isLoadings: Boolean
)
