/*
 * Holds server-supplied message texts for the product list, filled by Gson, which maps each JSON
 * key named in @SerializedName to its property.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String, so a key absent from the JSON leaves that property null,
 * and callers must handle null.
 */
data class ProductListNewMessageApi(
    @SerializedName("sim_add_to_cart_success") val simDddToCartSuccess: String?,
    @SerializedName("enter_email") val enterEmail: String?,
    @SerializedName("successfully_subscribed") val successfullySubscribed: String?,
    @SerializedName("contact_you_as_soon_as") val contactYouAsSoonAs: String?,
    @SerializedName("sim_favorites_empty_rationale") val simFavoritesEmptyRationale: String?,
    @SerializedName("sim_favorites_empty_title") val simFavoritesEmptyTitle: String?,
    @SerializedName("search_title") val searchTitle: String?,
    @SerializedName("search_text") val searchText: String?,
    @SerializedName("redirect_message") val redirectMessage: String?,
    @SerializedName("snackbar_growing_discount") val snackbarGrowingDiscount: String?,
    @SerializedName("text_without_review") val textWithoutReview: String?,
)
