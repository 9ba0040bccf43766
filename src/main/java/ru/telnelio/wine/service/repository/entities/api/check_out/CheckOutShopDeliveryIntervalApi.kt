/*
 * One checkout delivery interval with its name, code, price and comfort-delivery flag, mapped by
 * Gson and Serializable so it can be passed whole.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckOutShopDeliveryIntervalApi(
    /**
     * Название интервала доставки.
     */
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("price")
    @JvmField
    val price: Int = 0,
    @SerializedName("is_comfort_delivery")
    val isComfortDelivery: Boolean? = null,
) : Serializable {
}
