/*
 * Gson model of an events reply holding event entries, new-message info, a hall hint, a banner, a
 * calendar of dates and filter groups, each read from its snake_case JSON key. Every field is
 * nullable, so an absent key leaves only that part null.
 */
package ru.telnelio.wine.service.api.responses.events

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.events.EventApi
import ru.telnelio.wine.service.repository.entities.api.events.EventBannerApi
import ru.telnelio.wine.service.repository.entities.api.events.EventHallHintApi

data class EventData(
    @SerializedName("events")
    val events: List<EventApi>?,
    @SerializedName("new_messages")
    val newMessages: EventsNewMessageApi?,
    @SerializedName("hall_hint")
    val hallHint: EventHallHintApi?,
    @SerializedName("banner")
    val banner: EventBannerApi?,
    @SerializedName("dates")
    val dates: List<EventsDatesApi>?,
    @SerializedName("filters")
    val filters: List<EventsFilterApi>?
)
