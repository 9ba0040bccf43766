/*
 * Holds one checkout line as mapped from JSON, with each property bound to its snake_case key
 * through SerializedName so that the Kotlin names can differ from the wire names.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

/**
 * Only the String fields, price, priceWithDiscount, pointsByItem and volumeOutsize may be null;
 * the Int and Boolean fields are primitives, which Gson leaves at zero or false when their keys
 * are missing.
 */
data class CheckOutItemApi(
    @SerializedName("bitrix_id")
    val bitrixId: Long,
    @SerializedName("article")
    val article: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("central_store_count")
    val centralStoreCount: Int,
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("price_with_discount")
    val priceWithDiscount: Int?,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("total")
    val total: Int,
    @SerializedName("points_by_item")
    val pointsByItem: Int?,
    @SerializedName("fix_price")
    val fixPrice: Boolean,
    @SerializedName("name")
    val name: String?,
    @SerializedName("year")
    val year: String?,
    @SerializedName("is_max_discount")
    val isMaxDiscount: Boolean,
    @SerializedName("volume_outsize")
    val volumeOutsize: Boolean?,
    @SerializedName("title")
    val title: String?
)
