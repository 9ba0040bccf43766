/*
 * One calendar day with string labels, an event count and two flags; missing count, selected or
 * weekend keys read as 0 or false.
 */
package ru.telnelio.wine.service.api.responses.events

import com.google.gson.annotations.SerializedName

data class EventsDayApi(
    @SerializedName("number")
    val number: String?,
    @SerializedName("day_of_week")
    val dayOfWeek: String?,
    @SerializedName("count")
    val count: Int,
    @SerializedName("selected")
    val selected: Boolean,
    @SerializedName("weekend")
    val weekend: Boolean,
    @SerializedName("date_num")
    val dateNum: String?
)
