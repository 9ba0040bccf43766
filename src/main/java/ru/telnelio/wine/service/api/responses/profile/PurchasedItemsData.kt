/*
 * Gson model of the purchased-items payload: the products bought, whether the user has any orders,
 * and optional texts sent under new_messages.
 */
package ru.telnelio.wine.service.api.responses.profile

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.product.ProductApi

data class PurchasedItemsData(
    @SerializedName("items")
    val items: List<ProductApi>,
    @SerializedName("has_orders")
    val hasOrders: Boolean = false,
    @SerializedName("new_messages")
    val newMessages: PurchasedItemsNewMessageApi?
)
