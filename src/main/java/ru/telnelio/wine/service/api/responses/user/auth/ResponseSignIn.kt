/*
 * Gson reads the reply's "data" key into SignInApi and leaves data null when the key is missing;
 * the remaining fields come from BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.user.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.authorization.SignInApi

@Keep
data class ResponseSignIn(@SerializedName("data") val data: SignInApi?) : BaseResponse()
