/*
 * Holds one event FAQ entry, mapped by Gson from the title and text keys.
 */
package ru.telnelio.wine.service.repository.entities.api.events

import com.google.gson.annotations.SerializedName

data class EventFaqApi(
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "text")
    val text: String?
)
