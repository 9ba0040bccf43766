/*
 * Wraps the URL string returned for a shared cart.
 */
package ru.telnelio.wine.service.repository.entities.api.cart

import com.google.gson.annotations.SerializedName

data class CartShareApi(
    @SerializedName("url")
    val url: String?
)
