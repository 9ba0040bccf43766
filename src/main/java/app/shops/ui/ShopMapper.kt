package app.shops.ui

import app.logging.Logger
import app.mapscreen.MapMode
import app.model.StoreDetails
import shop.MetroItem
import shop.MetroStation
import shop.ShopItem

fun StoreDetails.toShopItem(
    isBooking: Boolean,
    isClickableForBooking: Boolean,
    mapMode: MapMode,
    baseUrl: String,
    selectedId: Int?,
    orderMessage: String?
): ShopItem {
    // Arguments are positional, so their order must match the ShopItem constructor. An item is
    // marked selected only if selectedId is non-null and equals pointId. orderMessage is passed only
    // for bySimple or partner stores.
    return ShopItem(
        pointId,
        quantityStatus,
        name ?: "",
        phone?.number ?: "",
        phone?.text ?: "",
        text ?: "",
        formatDistance(priority),
        address,
        zoneId,
        tier,
        metroStations.filterIsInstance<MetroStation>().toMetroItems(),
        isBooking,
        isClickableForBooking,
        mapMode,
        bySimple,
        baseUrl + image,
        businessHours,
        latitude ?: 0.0,
        longitude ?: 0.0,
        url ?: "",
        endTimeMessageCard ?: "",
        informerDeliveryPoint ?: "",
        selectedId != null && pointId == selectedId,
        shopStatus ?: "",
        quantity,
        if (bySimple || partner) orderMessage else null,
        emptyList(),
        partner,
        tooltipText ?: "",
    )
}

fun List<StoreDetails>.toShopItems(
    isExpressAvailableAll: Boolean,
    isClickableForExpress: Boolean,
    mapMode: MapMode,
    baseUrl: String,
    selectedId: Int?,
    orderMessage: String?
): List<ShopItem> = mapNotNull {
    // Stores that fail to map are skipped
    try {
        it.toShopItem(
            isBooking = isExpressAvailableAll,
            isClickableForBooking = isClickableForExpress,
            mapMode = mapMode,
            baseUrl = baseUrl,
            selectedId = selectedId,
            orderMessage = orderMessage
        )
    } catch (e: Exception) {
        // Any exception drops that store without logging, so the result can be shorter than the
        // input.
        null
    }
}

private fun formatDistance(meters: Int): String = when {
    // Above 10 000 m the distance shows whole kilometres, truncated: 15 800 gives "15 km". Exactly
    // 10 000 stays "10000 m".
    meters > 10_000 -> "${meters.toKilometers()} km"
    else -> "$meters m"
}

private fun Int.toKilometers(): Int = this / 1000

private fun List<MetroStation>.toMetroItems(): List<MetroItem> {
    return try {
        this.map {
            // A "#" is prepended to colorHex.
            MetroItem(it.name, "#" + it.colorHex)
        }
    } catch (e: Exception) {
        Logger.logDebugThrowable(e)
        // One failing station clears the metro list for the whole store.
        listOf()
    }
}
