package app.delivery

import app.catalog.model.ListItem

/**
 * Контейнер способов доставки.
 *
 * Используется для группировки нескольких [DeliveryItem]
 * (дом / самовывоз / забронировать) в одном ListItem.
 *
 * Содержит внутренний список доставок, который будет отображаться
 * внутри собственного RecyclerView (делегат контейнера).
 *
 * @param deliveryItems список доступных способов доставки
 */
data class DeliveryContainerItem(
    val deliveryItems: List<DeliveryItem>
) : ListItem {
    companion object {
        const val MAX_VISIBLE = 8
    }

    /**
     * Every container returns this same id, so any container counts as the same row. Changed
     * content is detected through diffHash.
     */
    override val itemId get() = "delivery_container_item"

    // Кеш — контейнер неизменяем (data)
    private val cachedHash = hashCode()
    /**
     * The hash is taken once, at construction, from deliveryItems.
     */
    override val diffHash: Int get() = cachedHash
}
