/*
 * Delivery options a checkout response returns for a shop: the dates offered, info and message
 * text, whether delivery is forbidden or an order can be created, and the prices, all read by Gson
 * through each @SerializedName key.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When built without those arguments, delivery counts as allowed and ordering as possible, while
 * deliveryPrices and mess must still be given, even if null.
 */
data class CheckOutShopDeliveryApi(
    @SerializedName("dates")
    val dates: List<CheckOutDeliveryDataApi>,
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("is_forbidden")
    val isForbidden: Boolean = false,
    @SerializedName("can_create_order")
    val canCreateOrder: Boolean = true,
    @SerializedName("delivery_prices")
    val deliveryPrices: List<Int>?,
    @SerializedName("mess")
    val mess: String?
) : Serializable {
}
