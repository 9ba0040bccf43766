/*
 * Title and link for a content block's button, each left null when the JSON omits it.
 */
package ru.telnelio.wine.service.repository.entities.api.user.discount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoyaltyProgramInfoContentButtonDataApi(
    @SerializedName("title") val title: String?,
    @SerializedName("link") val link: String?
)
