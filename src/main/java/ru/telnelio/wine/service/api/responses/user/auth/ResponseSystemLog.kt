/*
 * Gson turns the reply's "data" object into SystemLogApi, and data is null if the key is missing.
 * @Keep preserves the names that reflection relies on.
 */
package ru.telnelio.wine.service.api.responses.user.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.authorization.SystemLogApi

@Keep
data class ResponseSystemLog(@SerializedName("data") val data: SystemLogApi?) : BaseResponse()
