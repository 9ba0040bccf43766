/*
 * Gson parses the "data" key into SignInDataApi, with the rest inherited from BaseResponse. @Keep
 * stops shrinking from renaming members that Gson finds by reflection.
 */
package ru.telnelio.wine.service.api.responses.user.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.authorization.SignInDataApi

@Keep
data class ResponseSignInData(@SerializedName("data") val data: SignInDataApi?) : BaseResponse()
