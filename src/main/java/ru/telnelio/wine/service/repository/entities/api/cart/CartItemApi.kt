/*
 * Holds one cart line as Gson reads it from JSON, each property bound to the key named in its
 * SerializedName annotation. It has no logic of its own; equality, copy and toString come from the
 * data class and cover every field.
 */
package ru.telnelio.wine.service.repository.entities.api.cart

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 * A key absent from the JSON then leaves 0, false or null instead of failing. Keys must match
 * exactly, so a renamed key such as canReserved silently stays false.
 */
data class CartItemApi(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("bitrix_id")
    val bitrixId: Long = 0L,
    @SerializedName("article")
    val article: String? = null,
    @SerializedName("year")
    val year: String? = null,
    @SerializedName("volume")
    val volume: String? = null,
    @SerializedName("country_name")
    val countryName: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("quantity")
    val quantity: Int = 0,
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("old_price")
    val oldPrice: Int = 0,
    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("available")
    val available: Boolean = false,
    @SerializedName("canReserved")
    val canReserved: Boolean = false,
    @SerializedName("picture")
    val picture: String? = null,
    @SerializedName("pack")
    val pack: Int = 0,
    @SerializedName("diff")
    val diff: Int = 0,
    @SerializedName("available_quantity")
    val availableQuantity: Int = 0,
    @SerializedName("volume_outsize")
    val volumeOutsize: Boolean = false,
    @SerializedName("has_similar")
    val hasSimilar: Boolean = false,
    @SerializedName("similar_deeplink")
    val similarDeeplink: String? = null,
    @SerializedName("static_unificator")
    val staticUnificator: String? = null,
    @SerializedName("fix_price")
    val fixPrice: Boolean = false,
    @SerializedName("shields")
    val shields: List<String>? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("is_growing_discount")
    val isGrowingDiscount: Boolean = false
)
