/*
 * Gson model of the subscription payload: the JSON key subscriptions fills the property named
 * data, and new_messages fills userSubscribeMessage.
 */
package ru.telnelio.wine.service.api.responses.profile

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.UserSubscribeApi

data class UserSubscribeData(
    @SerializedName("subscriptions")
    val data: UserSubscribeApi?,
    @SerializedName("new_messages")
    val userSubscribeMessage: UserSubscribeMessage
) : BaseResponse()
