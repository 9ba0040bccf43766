/*
 * Describes the JSON body of a detailed event as Gson reads it, with each property bound to a
 * snake_case key by @SerializedName. Nested data comes from sibling classes: faq entries as
 * EventFaqApi, hallHint as EventHallHintApi and wines as ProductApi items, while certificateBanner
 * and calvario use their own types.
 */
package ru.telnelio.wine.service.repository.entities.api.events

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.product.ProductApi

/**
 * Every property is nullable or Boolean. The last four (hallHint, disclaimer, certificateBanner,
 * calvario) have no defaults, so Kotlin callers must pass them. showButton defaults to true, and
 * showCalendar and yClients default to false. eventStatus is the only var, so it can be reassigned
 * after construction.
 */
data class EventDetailedApi(
    @SerializedName(value = "description")
    val description: String? = null,
    @SerializedName(value = "show_button")
    val showButton: Boolean = true,
    @SerializedName(value = "button")
    val button: String? = null,
    @SerializedName(value = "url")
    val url: String? = null,
    @SerializedName(value = "event_status")
    var eventStatus: String? = null,
    @SerializedName(value = "show_calendar")
    val showCalendar: Boolean = false,
    @SerializedName(value = "wines")
    val wines: List<ProductApi>? = null,
    @SerializedName(value = "yclients")
    val yClients: Boolean = false,
    @SerializedName(value = "yclients_link")
    val yClientsLink: String? = null,
    @SerializedName(value = "format_guests")
    val formatGuests: String? = null,
    @SerializedName(value = "faq")
    val faq: List<EventFaqApi>? = null,
    @SerializedName(value = "suitable_for")
    val suitableFor: String? = null,
    @SerializedName(value = "wines_description")
    val winesDescription: String? = null,
    @SerializedName(value = "process_description")
    val processDescription: String? = null,
    @SerializedName(value = "more_photos")
    val morePhotos: List<String>? = null,
    @SerializedName(value = "age_limit_text")
    val ageLimitText: String? = null,
    @SerializedName(value = "age_limit_link")
    val ageLimitLink: String? = null,
    @SerializedName(value = "hall_hint")
    val hallHint: EventHallHintApi?,
    @SerializedName(value = "disclaimer")
    val disclaimer: String?,
    @SerializedName(value = "certificate_banner")
    val certificateBanner: EventCertificateBannerApi?,
    @SerializedName(value = "calvario")
    val calvario: EventCalvarioApi?
) : EventApi()
