/*
 * Maps the reply's "data" object onto UserProfileApi, leaving it null by default, on top of
 * BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.user

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.UserProfileApi

data class ResponseProfile(@SerializedName("data") val data: UserProfileApi? = null):BaseResponse()
