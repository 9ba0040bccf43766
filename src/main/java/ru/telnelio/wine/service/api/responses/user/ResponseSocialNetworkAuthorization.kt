/*
 * Wraps the social-network authorization payload read from the "data" key, null if absent.
 */
package ru.telnelio.wine.service.api.responses.user

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.authorization.UserSocialNetworkAuthorizationApi

@Keep
data class ResponseSocialNetworkAuthorization(
    @SerializedName("data") val data: UserSocialNetworkAuthorizationApi?
): BaseResponse()
