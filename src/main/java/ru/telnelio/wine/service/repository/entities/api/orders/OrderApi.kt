/*
 * Gson maps one order from the orders package into this record, which is separate from the
 * same-named class in the main package; here amount is a Float, not a string.
 */
package ru.telnelio.wine.service.repository.entities.api.orders

import com.google.gson.annotations.SerializedName

data class OrderApi(
    @SerializedName("amount") val amount: Float,
    @SerializedName("arhive") val arhive: Boolean,
    @SerializedName("date") val date: String,
    @SerializedName("icon_informer") val iconInformer: String?,
    @SerializedName("id") val id: String,
    @SerializedName("points") val points: Int,
    @SerializedName("quantity_position") val quantityPosition: Int,
    @SerializedName("reserve_until") val reserveUntil: String,
    @SerializedName("status") val status: String,
    @SerializedName("status_bitrix") val statusBitrix: String,
    @SerializedName("status_color") val statusColor: String,
    @SerializedName("status_text_color") val statusTextColor: String,
    @SerializedName("text_informer") val textInformer: String?,
    @SerializedName("id_show") val idShow: String?,
    @SerializedName("delivery_interval") val deliveryInterval: String?
)
