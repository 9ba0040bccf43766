/*
 * Holds the thank-you text from the new_messages object of a registration response.
 */
package ru.telnelio.wine.service.repository.entities.api.events

import com.google.gson.annotations.SerializedName

data class EventRegistrationNewMessageApi(
    @SerializedName(value = "thanks_for_registration")
    val thanksForRegistration: String?
)
