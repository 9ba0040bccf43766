/*
 * Gson-mapped checkout line item: product identifier, optional image link, quantity, prices with
 * and without discount, total, and per-item points.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

/**
 * Only link is nullable; keys missing from the JSON leave the other primitives at zero or false.
 */
data class CheckOutImagesApi(
    @SerializedName("bitrixId") val bitrixId: Long,
    @SerializedName("link") val link: String?,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("price_with_discount") val priceWithDiscount: Double,
    @SerializedName("price") val price: Double,
    @SerializedName("total") val total: Double,
    @SerializedName("available_if_not_express") val availableIfNotExpress: Boolean,
    @SerializedName("points_by_item") val pointsByItem: Int
)
