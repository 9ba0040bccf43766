/*
 * Gson model whose images property reads the optional items array.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

data class CheckOutBasketImagesApi(
    @SerializedName("items") val images: List<CheckOutImagesApi>?
)
