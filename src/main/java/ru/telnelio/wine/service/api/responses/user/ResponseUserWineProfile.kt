/*
 * Response wrapper that Gson fills from JSON, exposing the "data" object as UserWineProfileData,
 * or null when that key is absent.
 */
package ru.telnelio.wine.service.api.responses.user

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.UserWineProfileData

@Keep
data class ResponseUserWineProfile(
    @SerializedName("data") val data: UserWineProfileData?
) : BaseResponse()
