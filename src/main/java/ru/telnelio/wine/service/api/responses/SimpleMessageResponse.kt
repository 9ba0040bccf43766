/*
 * Wraps a SimpleMessageApi found under the JSON "data" key, plus any fields BaseResponse declares.
 */
package ru.telnelio.wine.service.api.responses

import com.google.gson.annotations.SerializedName

data class SimpleMessageResponse(
    @field:SerializedName("data")
    val data: SimpleMessageApi?
) : BaseResponse()
