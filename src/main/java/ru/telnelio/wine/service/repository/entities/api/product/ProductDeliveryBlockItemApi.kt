/*
 * Gson-mapped delivery block item with an optional type and its text.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

class ProductDeliveryBlockItemApi(
    @SerializedName("type") val type: String? = null,
    @SerializedName("text") val text: String? = null
)
