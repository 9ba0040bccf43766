/*
 * Wraps a parsed body whose "data" object becomes a GfSessionApi, null when absent, extending
 * BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.system.config

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.system.config.GfSessionApi

data class GfSessionResponse(
    @SerializedName("data")val data: GfSessionApi?
): BaseResponse()
