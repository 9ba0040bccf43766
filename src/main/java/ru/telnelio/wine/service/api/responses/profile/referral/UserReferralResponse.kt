/*
 * Gson model for a referral reply that adds a nullable referral payload, read from the "data" key,
 * to the base response.
 */
package ru.telnelio.wine.service.api.responses.profile.referral

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.user.referral.UserReferralApi

data class UserReferralResponse(
    @SerializedName("data") val data: UserReferralApi?
) : BaseResponse()
