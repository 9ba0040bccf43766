/*
 * Converts event-related API responses (events, banners, filters and calendar dates) into the item
 * models the feed displays. Each mapper is a pure extension or private function that builds a new
 * item from its input. Mappers that carry images take staticBaseUrl and join it to each relative
 * image path by string concatenation. Null strings are mostly replaced by empty strings and null
 * lists by empty lists, while some fields are passed through unchanged. toDetailedEvent builds the
 * largest item and hands its nested parts to the FAQ, hall hint, certificate banner and calvario
 * mappers below.
 */
package app.feed.delegates

import app.event.BannerItem
import app.event.CalvarioItem
import app.event.DateItem
import app.event.EventCertificateItem
import app.event.EventDateItem
import app.event.EventDayItem
import app.event.EventDetailItem
import app.event.EventHallHintItem
import app.event.EventIndividualItem
import app.event.EventItem
import app.event.FaqItem
import app.event.FilterItemItem
import app.event.FilterItemItemMetro
import app.event.FilterItemItemMetroDot
import app.event.FiltersItem
import app.event.GalleryItem
import ru.telnelio.wine.service.api.responses.events.EventsDatesApi
import ru.telnelio.wine.service.api.responses.events.EventsDayApi
import ru.telnelio.wine.service.api.responses.events.EventsFilterApi
import ru.telnelio.wine.service.api.responses.events.EventsFilterItemApi
import ru.telnelio.wine.service.repository.entities.api.events.EventApi
import ru.telnelio.wine.service.repository.entities.api.events.EventBannerApi
import ru.telnelio.wine.service.repository.entities.api.events.EventCalvarioApi
import ru.telnelio.wine.service.repository.entities.api.events.EventCertificateBannerApi
import ru.telnelio.wine.service.repository.entities.api.events.EventDetailedApi
import ru.telnelio.wine.service.repository.entities.api.events.EventFaqApi
import ru.telnelio.wine.service.repository.entities.api.events.EventHallHintApi

// ── Event → list item ─────────────────────────────────────────────────────────

internal fun EventApi.toEventItem(staticBaseUrl: String): EventItem =
    EventItem(
        id        = (this.id ?: 0).toLong(),
        name      = this.name,
        image     = staticBaseUrl + this.image,
        price     = this.price,
        date      = this.date,
        dateNum   = this.dateNum,
        type      = this.type,
        point     = this.point,
        isWrite   = this.isWrite,
        drinkShield = this.drinkShield.orEmpty()
    )

// ── Individual event → list item ──────────────────────────────────────────────

internal fun EventApi.toIndividualItem(staticBaseUrl: String): EventIndividualItem =
    EventIndividualItem(
        id         = (this.id ?: 0).toLong(),
        name       = this.name,
        image      = staticBaseUrl + this.image,
        type       = this.type,
        text       = this.text,
        buttonText = this.buttonText
    )

// ── Full event detail ─────────────────────────────────────────────────────────

internal fun EventDetailedApi.toDetailedEvent(staticBaseUrl: String): EventDetailItem =
    EventDetailItem(
        id                   = this.id.toLong(),
        name                 = this.name.orEmpty(),
        image                = staticBaseUrl + this.image,
        price                = this.price,
        date                 = this.date,
        dateNum              = this.dateNum,
        type                 = this.type,
        point                = this.point,
        isWrite              = this.isWrite,
        drinkShield          = this.drinkShield.orEmpty(),
        description          = this.description.orEmpty(),
        showButton           = this.showButton,
        button               = this.button.orEmpty(),
        url                  = this.url.orEmpty(),
        eventStatus          = this.eventStatus.orEmpty(),
        showCalendar         = this.showCalendar,
        yClients             = this.yClients,
        yClientsLink         = this.yClientsLink.orEmpty(),
        link                 = this.link.orEmpty(),
        formatGuests         = this.formatGuests.orEmpty(),
        faq                  = mapFaqs(this.faq),
        suitableFor          = this.suitableFor.orEmpty(),
        winesDescription     = this.winesDescription.orEmpty(),
        processDescription   = this.processDescription.orEmpty(),
        morePhotos           = this.morePhotos?.map { GalleryItem(staticBaseUrl + it) }.orEmpty(),
        ageLimitText         = this.ageLimitText.orEmpty(),
        ageLimitLink         = this.ageLimitLink.orEmpty(),
        hallHint             = this.hallHint?.toHallHint(staticBaseUrl),
        timeStart            = this.startTime.orEmpty(),
        timeEnd              = this.endTime.orEmpty(),
        disclaimer           = this.disclaimer.orEmpty(),
        certificateBanner    = this.certificateBanner?.toCertificateBanner(staticBaseUrl),
        calvario               = this.calvario?.toCalvarioItem(staticBaseUrl)
    )

/**
 * Reads the title with null turned into an empty string; mapFaqs uses it both to compare lengths
 * and to read the winning value, so a null title counts as length 0.
 */
private fun EventFaqApi.faqMaxLengthTitle(): String = this.title.orEmpty()
/**
 * Same as the title helper but for the FAQ text, so a null text counts as length 0 and is read
 * back as an empty string.
 */
private fun EventFaqApi.faqMaxLengthDescription(): String = this.text.orEmpty()

// Every item carries the longest title and text of the list
private fun mapFaqs(faqs: List<EventFaqApi>?): List<FaqItem> {
    // maxByOrNull picks the FAQ with the longest title and keeps the first one on a tie; a null or
    // empty list gives null, which orEmpty turns into an empty string. Example: titles "Hi", null
    // and "Parking" have lengths 2, 0 and 7, so maxTitle is "Parking".
    val maxTitle = faqs?.maxByOrNull { it.faqMaxLengthTitle().length }?.faqMaxLengthTitle().orEmpty()
    // Same selection for the text: texts "Yes" and "Free entry" have lengths 3 and 10, so maxDesc
    // is "Free entry".
    val maxDesc = faqs?.maxByOrNull { it.faqMaxLengthDescription().length }?.faqMaxLengthDescription().orEmpty()
    // A null FAQ list yields an empty list rather than null.
    return faqs?.map {
        // Every item gets the same titleMax and textMax; in the example above, each FaqItem holds
        // "Parking" and "Free entry" alongside its own title and text.
        FaqItem(
            title = it.title.orEmpty(),
            text = it.text.orEmpty(),
            titleMax = maxTitle,
            textMax = maxDesc
        )
    }.orEmpty()
}

// ── Event detail inner items ──────────────────────────────────────────────────

internal fun EventHallHintApi.toHallHint(staticBaseUrl: String): EventHallHintItem =
    EventHallHintItem(
        title = this.title.orEmpty(),
        text  = this.text.orEmpty(),
        image = staticBaseUrl + this.image
    )

/**
 * Builds the certificate banner nested in a detailed event; type is always null here, unlike
 * toBanner, which copies it from EventApi. Only text is defaulted to empty, while buttonText, link
 * and linkType pass through as they are.
 */
internal fun EventCertificateBannerApi.toCertificateBanner(staticBaseUrl: String): EventCertificateItem =
    EventCertificateItem(
        image           = staticBaseUrl + this.image,
        backgroundImage = staticBaseUrl + this.backgroundImage,
        type            = null,
        text            = this.text.orEmpty(),
        buttonText      = this.buttonText,
        link            = this.link,
        linkType        = this.linkType
    )

/**
 * Both photo paths get the base URL prepended, and each text field falls back to an empty string.
 */
internal fun EventCalvarioApi.toCalvarioItem(staticBaseUrl: String): CalvarioItem =
    CalvarioItem(
        name        = this.name.orEmpty(),
        jobTitle    = this.jobTitle.orEmpty(),
        description = this.description.orEmpty(),
        miniPhoto   = staticBaseUrl + this.miniPhoto,
        photo       = staticBaseUrl + this.photo
    )

// ── Banner event → EventCertificateItem ───────────────────────────────────────

internal fun EventApi.toBanner(staticBaseUrl: String): EventCertificateItem =
    EventCertificateItem(
        image           = staticBaseUrl + this.image,
        backgroundImage = staticBaseUrl + this.backgroundImage,
        type            = this.type,
        text            = this.text,
        buttonText      = this.buttonText,
        link            = this.link,
        linkType        = this.linkType
    )

// ── Event banner → BannerItem ─────────────────────────────────────────────────

internal fun EventBannerApi.toBannerItem(staticBaseUrl: String): BannerItem =
    BannerItem(
        title           = this.title.orEmpty(),
        backgroundImage = staticBaseUrl + this.backgroundImage,
        image           = staticBaseUrl + this.image,
        deeplink        = this.deeplink.orEmpty()
    )

// ── Date header ───────────────────────────────────────────────────────────────

internal fun EventApi.toDateHeader(): EventDateItem =
    EventDateItem(dateForTitle = this.dateForTitle.orEmpty(), dayOfWeek = this.dayOfWeek.orEmpty(), type = this.type)

// ── Filter → filter item ──────────────────────────────────────────────────────

internal fun EventsFilterApi.toFilter(): FiltersItem =
    FiltersItem(
        title      = this.title.orEmpty(),
        slug       = this.slug.orEmpty(),
        type       = this.type.orEmpty(),
        showSearch = this.showSearch,
        items      = mapFilterItems(this.items),
        checkedItems = null
    )

/**
 * A null option list becomes empty; for each option, every color string is wrapped in its own
 * FilterItemItemMetroDot and every metro entry is copied by name and color, with null color or
 * metro lists becoming empty. count is passed through unchanged.
 */
private fun mapFilterItems(items: List<EventsFilterItemApi>?): List<FilterItemItem> =
    items?.map { item ->
        FilterItemItem(
            name  = item.name.orEmpty(),
            value = item.value.orEmpty(),
            count = item.count,
            color = item.color?.map { FilterItemItemMetroDot(it) }.orEmpty(),
            metro = item.metro?.map { FilterItemItemMetro(it.name, it.color) }.orEmpty()
        )
    }.orEmpty()

// ── Calendar → date items ─────────────────────────────────────────────────────

internal fun EventsDatesApi.toDatesItem(): DateItem =
    DateItem(month = this.month.orEmpty(), days = mapDays(this.days))

/**
 * A null day list becomes empty; the API's selected flag is stored as isSelected, count and
 * weekend are copied unchanged, and the string fields fall back to empty.
 */
private fun mapDays(days: List<EventsDayApi>?): List<EventDayItem> =
    days?.map { day ->
        EventDayItem(
            number    = day.number.orEmpty(),
            dayOfWeek = day.dayOfWeek.orEmpty(),
            count     = day.count,
            isSelected = day.selected,
            weekend   = day.weekend,
            dateNum   = day.dateNum.orEmpty()
        )
    }.orEmpty()
