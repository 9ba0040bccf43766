/*
 * Gson model of three nullable strings: title, variation, and the value read from
 * "title_for_empty_cart".
 */
package ru.telnelio.wine.service.repository.entities.api.gf

import com.google.gson.annotations.SerializedName

data class Custom(
    @SerializedName("title") val title: String?,
    @SerializedName("variation") val variation: String?,
    @SerializedName("title_for_empty_cart") val titleForEmptyCart: String?
)
