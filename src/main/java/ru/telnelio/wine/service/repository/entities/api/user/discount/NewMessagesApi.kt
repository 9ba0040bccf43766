/*
 * Gson reads the text under the response key loyalty_about into this single field.
 */
package ru.telnelio.wine.service.repository.entities.api.user.discount

import com.google.gson.annotations.SerializedName

data class NewMessagesApi(
    @SerializedName("loyalty_about") val loyaltyAbout: String
)
