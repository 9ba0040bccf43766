/*
 * Gson model carrying two optional checkout texts: a miles description and a bonus description.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

data class CheckOutBonusMessagesApi(
    @SerializedName("miles_description") val milesDescription: String?,
    @SerializedName("bonus_description") val bonusDescription: String?
)
