/*
 * Wraps the registration response; newMessages is null when the new_messages key is absent.
 */
package ru.telnelio.wine.service.repository.entities.api.events

import com.google.gson.annotations.SerializedName

data class EventRegistrationApi(
    @SerializedName(value = "new_messages")
    val newMessages: EventRegistrationNewMessageApi?
)
