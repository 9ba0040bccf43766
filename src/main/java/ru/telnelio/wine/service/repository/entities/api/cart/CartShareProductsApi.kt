/*
 * Pairs a user string with the cart items of a shared cart.
 */
package ru.telnelio.wine.service.repository.entities.api.cart

import com.google.gson.annotations.SerializedName

data class CartShareProductsApi(
    @SerializedName("user")
    val user: String,
    @SerializedName("items")
    val items: List<CartItemApi>
)
