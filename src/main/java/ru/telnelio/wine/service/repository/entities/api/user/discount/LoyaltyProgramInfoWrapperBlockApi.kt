/*
 * Nested block from a content object's blocks list, pairing a type key with leaf content that
 * holds no further blocks.
 */
package ru.telnelio.wine.service.repository.entities.api.user.discount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoyaltyProgramInfoWrapperBlockApi(
    @SerializedName("type") val type: String?,
    @SerializedName("content") val content: LoyaltyProgramInfoWrapperBlockContentApi?,
)
