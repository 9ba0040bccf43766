/*
 * Groups calendar days under a month label; both fields may be null.
 */
package ru.telnelio.wine.service.api.responses.events

import com.google.gson.annotations.SerializedName

data class EventsDatesApi(
    @SerializedName("month")
    val month: String?,
    @SerializedName("days")
    val days: List<EventsDayApi>?
)
