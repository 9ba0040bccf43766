/*
 * Holds a balance reply in which data.loyalty_points maps to points.
 */
package ru.telnelio.wine.service.api.responses.user

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse

/**
 * Both data and points stay null when the JSON omits them.
 */
data class ResponseBonusesBalance(@SerializedName("data") val data: ResponseBonusesBalanceData? = null): BaseResponse(){
    data class ResponseBonusesBalanceData(
        @SerializedName("loyalty_points") val points: Int? = null
    )
}
