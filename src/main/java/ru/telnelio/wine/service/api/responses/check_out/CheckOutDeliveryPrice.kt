/*
 * Reply holding CheckOutDeliveryPriceApi under JSON "data", which defaults to null and so stays
 * null when the key is absent.
 */
package ru.telnelio.wine.service.api.responses.check_out

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse

data class CheckOutDeliveryPrice(

        @SerializedName("data")
        var data: CheckOutDeliveryPriceApi? = null

) : BaseResponse()
