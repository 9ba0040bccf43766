/*
 * Carries an event registration result under the "data" key of a BaseResponse, staying null when
 * the key is absent.
 */
package ru.telnelio.wine.service.api.responses.events

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.events.EventRegistrationApi

data class EventRegistrationResponse(
    @SerializedName("data")
    val data: EventRegistrationApi? = null
) : BaseResponse()
