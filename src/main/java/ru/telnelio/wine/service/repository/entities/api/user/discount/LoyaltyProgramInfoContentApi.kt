/*
 * Content of one loyalty block, with every field nullable because Gson leaves absent keys null. It
 * may carry a title, one value or a list of values, an optional button, and a further list of
 * wrapper blocks one level down.
 */
package ru.telnelio.wine.service.repository.entities.api.user.discount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoyaltyProgramInfoContentApi(
    @SerializedName("type") val type: String?,
    @SerializedName("title_value") val titleValue: String?,
    @SerializedName("content_value") val contentValue: String?,
    @SerializedName("content_values") val contentValues: List<String>?,
    @SerializedName("button_data") val buttonData: LoyaltyProgramInfoContentButtonDataApi?,
    @SerializedName("blocks") val blocks: List<LoyaltyProgramInfoWrapperBlockApi>?,
)
