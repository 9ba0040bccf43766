/*
 * Carries a detailed event's hall hint as three nullable strings read from the title, text and
 * image keys.
 */
package ru.telnelio.wine.service.repository.entities.api.events

import com.google.gson.annotations.SerializedName

data class EventHallHintApi(
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "text")
    val text: String?,
    @SerializedName(value = "image")
    val image: String?
)
