/*
 * @JvmField makes data a public Java field with no getter, holding the parsed LogoutApi or null.
 */
package ru.telnelio.wine.service.api.responses.user

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.LogoutApi

data class ResponseLogout(@JvmField @SerializedName("data") val data: LogoutApi? = null):BaseResponse()
