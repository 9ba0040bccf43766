/*
 * Holds three nullable strings that Gson reads from the keys empty_courses, empty_welvetro and
 * empty_tasting_filters.
 */
package ru.telnelio.wine.service.api.responses.events

import com.google.gson.annotations.SerializedName

/**
 * The empty_tasting_filters key fills emptyWelvetroFilters.
 */
data class EventsNewMessageApi(
    @SerializedName("empty_courses") val emptyCourses: String?,
    @SerializedName("empty_welvetro") val emptyWelvetro: String?,
    @SerializedName("empty_tasting_filters") val emptyWelvetroFilters: String?
)
