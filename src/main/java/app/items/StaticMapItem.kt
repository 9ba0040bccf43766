/*
 * A store map preview row that holds coordinates, zoom, address, hours and the raw store data, and
 * picks a marker icon from two flags. itemId is the same constant for every instance.
 */
package app.items

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi

data class StaticMapItem(
    val bySimple: Boolean,
    private val partner: Boolean,
    val latitude: Double,
    val longitude: Double,
    val zoom: Float,
    val address: String,
    val workTime: String,
    val rawItem: StoreApi
) : ListItem {
    /**
     * bySimple is checked first, so it wins when both flags are true; the default marker is used
     * only when both are false.
     */
    val iconRes = when {
        bySimple -> R.drawable.cart_pickup_marker
        partner -> R.drawable.cart_pickup_partner_marker
        else -> R.drawable.cart_pickup_default_marker
    }

    override val itemId = "StaticMapItem"
    override val diffHash = hashCode()

    companion object {
        const val DEFAULT_ZOOM = 8
    }
}
