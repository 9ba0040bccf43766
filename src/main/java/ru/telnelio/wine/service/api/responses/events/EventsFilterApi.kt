/*
 * A filter group with a title, slug, type, a flag for showing search, and its options as
 * EventsFilterItemApi entries.
 */
package ru.telnelio.wine.service.api.responses.events

import com.google.gson.annotations.SerializedName

data class EventsFilterApi(
    @SerializedName("title")
    val title: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("show_search")
    val showSearch: Boolean,
    @SerializedName("items")
    val items: List<EventsFilterItemApi>?
)
