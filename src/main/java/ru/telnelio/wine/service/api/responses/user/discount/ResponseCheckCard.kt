/*
 * Gson fills data with a CheckCardApi parsed from the "data" key, and data stays null when the
 * reply omits it. Other fields come from BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.user.discount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.discount.CheckCardApi

@Keep
data class ResponseCheckCard(@SerializedName("data") val data: CheckCardApi?) : BaseResponse()
