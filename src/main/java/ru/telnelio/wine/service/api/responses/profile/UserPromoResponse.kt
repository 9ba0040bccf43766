/*
 * Gson-mapped response whose "data" field holds an untyped, nullable list, besides BaseResponse's
 * fields.
 */
package ru.telnelio.wine.service.api.responses.profile

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse

data class UserPromoResponse(
    @SerializedName("data") val data: List<Any>?
) : BaseResponse()
