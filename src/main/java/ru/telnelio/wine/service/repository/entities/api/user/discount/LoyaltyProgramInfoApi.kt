/*
 * One entry of the top-level loyalty block list, pairing a type key with nested content; either
 * may be null.
 */
package ru.telnelio.wine.service.repository.entities.api.user.discount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoyaltyProgramInfoApi(
    @SerializedName("type") val type: String?,
    @SerializedName("content") val content: LoyaltyProgramInfoContentApi?
)
