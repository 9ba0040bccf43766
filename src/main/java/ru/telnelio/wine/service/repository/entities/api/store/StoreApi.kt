/*
 * Holds one store or pickup point as Gson decodes it from JSON, with each property bound to a
 * snake_case key through SerializedName. Two keys take an alternate spelling: name also reads
 * "title", and pointId also reads "id", so both payload shapes fill the same fields. Nothing here
 * validates or converts values, so callers receive whatever the payload held.
 */
package ru.telnelio.wine.service.repository.entities.api.store

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.shared.MetroApi
import ru.telnelio.wine.service.repository.entities.api.shared.PhoneApi

/**
 * Latitude, longitude, phone, tooltipText and quantityStatus have no defaults, so Kotlin generates
 * no no-arg constructor. Gson then builds instances without calling the constructor, and a missing
 * key leaves null, false, 0 or 0.0 rather than the declared default; here those defaults coincide
 * with those values.
 */
data class StoreApi(

    @SerializedName("point_types")
    val pointTypes: List<Long>? = null,

    @SerializedName("stock_types")
    val stockTypes: List<String>? = null,

    @SerializedName(value = "name", alternate = ["title"])
    val name: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("is_pickup")
    val isPickup: Boolean = false,

    @SerializedName("sort_order")
    val sortOrder: Int = 0,

    @SerializedName("city")
    val city: Int = 0,

    @SerializedName("metro")
    val metro: List<MetroApi>? = null,

    @SerializedName("address")
    val address: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double,

    @SerializedName("phone")
    val phone: PhoneApi?,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("deeplink")
    val deeplink: String? = null,

    @SerializedName("business_hours")
    val businessHours: String? = null,

    @SerializedName("by_simple")
    val isBySimple: Boolean = false,

    @SerializedName(value = "point_id", alternate = ["id"])
    val pointId: Int = 0,

    @SerializedName("quantity")
    val quantity: Int = 0,

    @SerializedName("end_time_message_card")
    val endTimeMessageCard: String? = null,

    @SerializedName("informer_delivery_point")
    val informerDeliveryPoint: String? = null,

    @SerializedName("end_time_message_filter")
    val endTimeMessageFilter: String? = null,

    @SerializedName("shop_status")
    val shopStatus: String? = null,

    @SerializedName(value = "hall")
    val hall: Boolean = false,

    @SerializedName("partner")
    val partner: Boolean = false,

    @SerializedName("tooltip_text")
    val tooltipText: String?,

    @SerializedName("quantity_status")
    val quantityStatus: String?
)
