package app.delivery

import ru.telnelio.wine.R

import app.catalog.model.ListItem

/**
 * Модель одного способа доставки (дом / самовывоз / бронирование).
 *
 * @param bitrixId         идентификатор в Bitrix
 * @param sectionId        идентификатор раздела
 * @param text             Заголовок отображаемого текста
 * @param type             Тип доставки (дом / самовывоз / booking)
 */
data class DeliveryItem(
    val bitrixId: Long,
    val sectionId: Int,
    val text: String,
    val type: Type

) : ListItem {

    /**
     * Иконка, соответствующая типу доставки.
     */
    val iconRes: Int = when (type) {
        Type.Courier -> R.drawable.delivery_header_delivery_icon
        Type.Pickup -> R.drawable.delivery_header_avata_icon
        Type.Booking -> R.drawable.security_header_delivery_icon
        // 0 is not a resource id, so Unknown names no icon.
        Type.Unknown -> 0
    }

    /**
     * The id is the display text, so two items with equal text share an id.
     */
    override val itemId get() = text

    // Кеш — модель неизменяема (data)
    private val hash = hashCode()
    /**
     * Computed once at construction from the four constructor properties.
     */
    override val diffHash: Int get() = hash

    sealed class Type(val value: String) {
        object Booking : Type("booking")
        object Courier : Type("courier")
        object Pickup : Type("pickup")
        object Unknown : Type("unknown")

        companion object {
            /**
             * Matching is exact and case-sensitive, so any unlisted string, e.g. "Booking",
             * becomes Unknown.
             */
            fun fromValue(value: String): Type = when (value) {
                Booking.value -> Booking
                Courier.value -> Courier
                Pickup.value -> Pickup
                else -> Unknown
            }
        }
    }
}
