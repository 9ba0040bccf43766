/*
 * Root of the loyalty info response: a screen title plus the block list Gson maps into
 * LoyaltyProgramInfoApi entries, which may nest deeper blocks.
 */
package ru.telnelio.wine.service.repository.entities.api.user.discount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoyaltyProgramInfoData(
    @SerializedName("screen_title") val screenTitle: String?,
    @SerializedName("blocks") val blocks: List<LoyaltyProgramInfoApi>?
)
