/*
 * Maps order API data to list items, splitting orders by status into big active cards and smaller
 * archive rows.
 */
package orders

import app.catalog.model.ListItem
import orders2.OrderItem
import orders2.OrdersBigCardItem
import ru.telnelio.wine.service.api.responses.user.orders.OrdersResponse
import ru.telnelio.wine.service.repository.entities.api.orders.OrderApi

object OrderMappers {
    // Orders with these statuses are shown as big cards, all others as archive items
    private val orderStatuses = listOf(
        "ГОТОВ К ВЫДАЧЕ",
        "В ПУТИ",
        "ОБРАБАТЫВАЕТСЯ",
        "СОЗДАН"
    )

    /**
     * Builds a big card; the displayed id falls back to the internal id when idShow is null.
     */
    fun OrderApi.toOrderItem(): ListItem {
        return OrdersBigCardItem(
            amount,
            date,
            id,
            quantityPosition,
            reserveUntil,
            status,
            statusTextColor,
            statusColor,
            iconInformer,
            textInformer,
            idShow ?: id,
            deliveryInterval,
         )
    }

    /**
     * Builds an archive row, which alone carries the archive flag and points; idShow falls back to
     * id here too.
     */
    fun OrderApi.toArchiveOrderItem() : OrderItem {
        return OrderItem(
            amount,
            arhive,
            date,
            id,
            points,
            quantityPosition,
            reserveUntil,
            status,
            idShow ?: id
        )
    }

    /**
     * Status matching is exact and case-sensitive, so a status with other casing or spacing
     * becomes an archive row. A null response, data or orders list gives an empty list.
     */
    fun OrdersResponse?.toOrderItems(): List<ListItem> {
        return this?.data?.orders?.map {
            if (it.status in orderStatuses) {
                it.toOrderItem()
            } else {
                it.toArchiveOrderItem()
            }
        } ?: emptyList()
    }
}
