/*
 * Maps this reply's "data" object onto InitialData, with data defaulting to null and BaseResponse
 * as parent.
 */
package ru.telnelio.wine.service.api.responses.user

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.InitialData

data class ResponseInitialData(@SerializedName("data") val data: InitialData? = null): BaseResponse()
