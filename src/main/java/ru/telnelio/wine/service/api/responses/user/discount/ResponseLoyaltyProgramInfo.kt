/*
 * Gson parses the reply's "data" object into LoyaltyProgramInfoData, with data null if the key is
 * absent. @Keep keeps shrinking tools from renaming fields that Gson reads reflectively.
 */
package ru.telnelio.wine.service.api.responses.user.discount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.discount.LoyaltyProgramInfoData

@Keep
data class ResponseLoyaltyProgramInfo(@SerializedName("data") val data: LoyaltyProgramInfoData?) :
    BaseResponse()
