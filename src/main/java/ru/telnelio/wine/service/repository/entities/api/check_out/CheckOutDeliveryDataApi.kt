/*
 * Holds one selectable delivery date with its optional time intervals and informer texts, and is
 * Serializable so it can be passed as a serialized object.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys missing from
 * the JSON keep these defaults.
 */
data class CheckOutDeliveryDataApi(
    @SerializedName("name") val name: String? = null,
    @SerializedName("value") val value: Long = 0,
    @SerializedName("intervals") val intervals: List<CheckOutShopDeliveryIntervalApi>? = null,
    @SerializedName("isToday") val isToday: Boolean = false,
    @SerializedName("default") val default: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("date_informer_delivery_point") val dateInformerDeliveryPoint: String? = null
) : Serializable
