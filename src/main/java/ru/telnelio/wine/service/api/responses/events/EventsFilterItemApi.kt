/*
 * One filter option with a name, value and count, plus lists of color strings and MetroApi
 * entries; a missing count reads as 0.
 */
package ru.telnelio.wine.service.api.responses.events

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.shared.MetroApi

data class EventsFilterItemApi(
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("count")
    val count: Int,
    @SerializedName("color")
    val color: List<String>,
    @SerializedName("metro")
    val metro: List<MetroApi>
)
