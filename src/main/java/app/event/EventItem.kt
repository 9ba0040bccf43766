/*
 * Holds one list entry keyed by its numeric id, with equality and hashing over all ten constructor
 * fields. itemId matches entries across list updates and diffHash fingerprints their content; both
 * are fixed at construction from read-only fields. parseDateNum turns the private dotted date
 * string into a Date only when asked.
 */
package app.event

import app.catalog.model.ListItem
import java.text.SimpleDateFormat
import java.util.Date
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi

class EventItem(
    val id: Long,
    val name: String?,
    val image: String,
    val price: String?,
    val date: String?,
    private val dateNum: String?,
    private val type: String?,
    val point: StoreApi,
    private val isWrite: Boolean,
    val drinkShield: String,
) : ListItem {

    override val itemId: String = id.toString()

    /**
     * This runs after the constructor properties are assigned, so hashCode sees every field and
     * equal items get the same diffHash.
     */
    override val diffHash: Int = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (price != other.price) return false
        if (date != other.date) return false
        if (dateNum != other.dateNum) return false
        if (type != other.type) return false
        if (point != other.point) return false
        if (isWrite != other.isWrite) return false
        if (drinkShield != other.drinkShield) return false

        return true
    }

    /**
     * A null dateNum returns null, because the elvis return leaves the function before parsing. A
     * string that fails to parse prints its stack trace and returns the current time. Each call
     * builds its own lenient formatter, so a day of 32 rolls into the next month rather than
     * failing.
     */
    fun parseDateNum(): Date? {
        return try {
            SimpleDateFormat("dd.MM.yyyy").parse(dateNum ?: return null)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Date()
        }
    }

    /**
     * Fields are combined in declaration order with multiplier 31, and a null string adds 0; this
     * covers the same fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + image.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (dateNum?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + point.hashCode()
        result = 31 * result + isWrite.hashCode()
        result = 31 * result + drinkShield.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventItem(id=$id, name=$name, image=$image, price=$price, date=$date, dateNum=$dateNum, type=$type, point=$point, isWrite=$isWrite, drinkShield=$drinkShield)"
    }
}
