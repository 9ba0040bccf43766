/*
 * Wraps UserSubscribeData under the top-level data key, which is null when the payload is missing.
 */
package ru.telnelio.wine.service.api.responses.profile

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse

data class UserSubscribeResponse(
    @SerializedName("data")
    val data: UserSubscribeData?
) : BaseResponse()
