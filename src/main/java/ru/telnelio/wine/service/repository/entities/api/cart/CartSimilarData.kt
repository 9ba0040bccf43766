/*
 * Wraps the list of similar products, which is null when the key is absent.
 */
package ru.telnelio.wine.service.repository.entities.api.cart

import com.google.gson.annotations.SerializedName

data class CartSimilarData(
    @SerializedName("items")
    val items: List<CartSimilarApi>?
)
