/*
 * Text strings for the cart screen come from the server, and Gson maps each JSON key named in
 * @SerializedName onto a property.
 */
package ru.telnelio.wine.service.repository.entities.api.cart

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key the server leaves out reads as null.
 */
data class CartMessagesApi(
    @SerializedName("sim_cart_empty_header")
    val simCartEmptyHeader: String?,
    @SerializedName("sim_cart_empty_title")
    val simCartEmptyTitle: String?,
    @SerializedName("has_similar_button_text")
    val hasSimilarButtonText: String?,
    @SerializedName("no_similar_button_text")
    val noSimilarButtonText: String?,
    @SerializedName("has_similar_item_text")
    val hasSimilarItemText: String?,
    @SerializedName("no_similar_item_text")
    val noSimilarItemText: String?,
    @SerializedName("cart_share_tooltip")
    val cartShareTooltip: String?,
    @SerializedName("no_available_items")
    val noAvailableItems: String?
)
