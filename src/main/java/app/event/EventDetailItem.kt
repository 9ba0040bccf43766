/*
 * Holds one event's detail data as a list item. It derives the item id from the event id, a diff
 * hash from the constructor values, whether booking is offered, and start and end epoch millis
 * parsed from the day and time strings.
 */
package app.event

import app.catalog.model.ListItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi

data class EventDetailItem(
    val id: Long,
    val name: String,
    val image: String,
    val price: String?,
    val date: String?,
    val dateNum: String?,
    val type: String?,
    val point: StoreApi?,
    val isWrite: Boolean,
    val drinkShield: String,
    val description: String,
    val showButton: Boolean,
    val button: String,
    val url: String,
    var eventStatus: String,
    val showCalendar: Boolean,
    val yClients: Boolean,
    val yClientsLink: String,
    val link: String,
    val formatGuests: String,
    val faq: List<FaqItem>,
    val suitableFor: String,
    val winesDescription: String,
    val processDescription: String,
    val morePhotos: List<GalleryItem>,
    val ageLimitText: String,
    val ageLimitLink: String,
    val hallHint: EventHallHintItem?,
    val timeStart: String,
    val timeEnd: String,
    val disclaimer: String,
    val certificateBanner: EventCertificateItem?,
    val calvario: CalvarioItem?,
) : ListItem {
    override val itemId: String = id.toString()
    /**
     * Computed once at construction from the data-class hashCode, so it reflects the constructor
     * values as they were then.
     */
    override val diffHash: Int = hashCode()

    /**
     * A hidden button always gives false; otherwise a non-empty url or a non-empty point phone
     * number is enough, so an empty url with a phone present gives true.
     */
    val bookable: Boolean = when {
        !showButton -> false
        url.isNotEmpty() -> true
        point?.phone?.number.isNullOrEmpty().not() -> true
        else -> false
    }

    fun getStartMillis(): Long {
        // Joins dateNum and timeStart with a literal T and parses them in the default time zone. A
        // null dateNum becomes the text null, and any unparseable input returns the current time
        // instead of throwing.
        val format = SimpleDateFormat("dd.MM.yyyy\'T\'HH:mm")
        val st = "${dateNum}T$timeStart"
        return try {
            val date = format.parse(st) ?: Date()
            date.time
        } catch (e: ParseException) {
            Date().time
        }
    }

    fun getEndMillis(): Long {
        // Same parsing and fallback as getStartMillis, using timeEnd.
        val format = SimpleDateFormat("dd.MM.yyyy\'T\'HH:mm")
        val et = "${dateNum}T$timeEnd"
        return try {
            val date = format.parse(et) ?: Date()
            date.time
        } catch (e: ParseException) {
            Date().time
        }
    }
}
