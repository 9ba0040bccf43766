/*
 * Puts a detailed event under the "data" key of a BaseResponse; data stays null when the key is
 * absent.
 */
package ru.telnelio.wine.service.api.responses.events

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.events.EventDetailedApi

data class EventDetailedResponse(
    @SerializedName("data")
    val data: EventDetailedApi? = null
) : BaseResponse()
