/*
 * Carries one product rating parsed by Gson: its name, value and type, plus a hint title, image
 * and text, each possibly null.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

data class ProductRatingApi(
    @SerializedName("name") val name: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("hint_title") val hintTitle: String?,
    @SerializedName("hint_image") val hintImage: String?,
    @SerializedName("hint_text") val hintText: String?
)
