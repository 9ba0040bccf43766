/*
 * Converts a detailed order response into a flat list of screen items: a header, an optional map
 * of the pickup point, then available and unavailable products. Each product group is preceded by
 * a count title, added only when the group is non-empty. Product mapping appends image paths to a
 * base URL, marks favorites by id and flags items once the order status is final.
 */
package app.orderdetails

import app.catalog.model.ListItem
import app.items.HeaderOrderItem
import app.items.ProductOrderItem
import app.items.ProductOrderItemTitle
import app.items.StaticMapItem
import ru.telnelio.wine.service.repository.entities.api.orders.OrderDetailedApi
import ru.telnelio.wine.service.repository.entities.api.orders.OrderDetailedItemApi

/**
 * Matched exactly, so any other status, including null, counts as non-final.
 */
private val finalStatuses = listOf("ДОСТАВЛЕН", "ПОЛУЧЕН")

/**
 * Null text fields become empty strings, and the item is a favorite when its bitrixId, as a Long,
 * is in favoriteIds.
 */
fun OrderDetailedItemApi.mapItem(
    baseUrl: String,
    favoriteIds: List<Long>,
    status: String?
) =
    ProductOrderItem(
        article,
        bitrixId,
        title ?: "",
        subtitle ?: "",
        price,
        quantity,
        baseUrl + image,
        volume ?: "",
        favoriteIds.contains(bitrixId.toLong()),
        oldPrice,
        iconInformer,
        textInformer,
        article,
        status in finalStatuses,
        available,
        volumeOutsize,
    )

fun OrderDetailedApi.mapOrder(
    baseUrl: String,
    favoriteIds: List<Long>
): List<ListItem> {
    val orderDetailed = this
    return buildList<ListItem> {
        // The header uses id when idShow is null.
        add(
            HeaderOrderItem(
                orderDetailed.id,
                orderDetailed.date,
                orderDetailed.deliveryStorage,
                orderDetailed.status,
                orderDetailed.statusTextColor,
                orderDetailed.statusColor,
                orderDetailed.iconInformer,
                orderDetailed.textInformer,
                orderDetailed.deliveryAddress,
                orderDetailed.priceTotal,
                orderDetailed.priceOld,
                orderDetailed.addPoints,
                orderDetailed.feedbackPhone,
                orderDetailed.idShow ?: orderDetailed.id,
                orderDetailed.deliveryInterval,
            )
        )

        // The map item is added only when the order has a point, at a fixed zoom of 15; a missing
        // name or missing hours become empty strings.
        orderDetailed.point?.let {
            add(
                StaticMapItem(
                    bySimple = it.isBySimple,
                    partner = it.partner,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    zoom = 15f,
                    address = it.name ?: "",
                    workTime = it.businessHours ?: "",
                    rawItem = it,
                )
            )
        }

        // Example: three available items and one unavailable item give title(3), three products,
        // title(1), one product; a null or empty items list leaves only the header and the map.
        orderDetailed.items?.filter { it.available }
            ?.let { filteredItems ->
                filteredItems.size.takeIf { it > 0 }
                    ?.let { count ->
                        add(ProductOrderItemTitle(count = count))
                    }
            }

        addAll(orderDetailed.items?.filter { it.available }
            ?.map { it.mapItem(baseUrl, favoriteIds, orderDetailed.status) } ?: listOf())

        // Unavailable items repeat the same pattern, so each group's title comes right before its
        // items.
        orderDetailed.items?.filterNot { it.available }
            ?.let { filteredItems ->
                filteredItems.size.takeIf { it > 0 }
                    ?.let { count ->
                        add(ProductOrderItemTitle(count = count))
                    }
            }

        addAll(orderDetailed.items?.filterNot { it.available }
            ?.map { it.mapItem(baseUrl, favoriteIds, orderDetailed.status) } ?: listOf())
    }
}
