/*
 * Maps the JSON "data" object to ResponseLoyaltyApi alongside BaseResponse's fields; @field:
 * places SerializedName on the backing field that Gson reads.
 */
package ru.telnelio.wine.service.api.responses.bonus

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.bonus.ResponseLoyaltyApi

@Keep
data class ResponseLoyaltyBonuses(
    @field:SerializedName("data")
    val data: ResponseLoyaltyApi?
) : BaseResponse()
