/*
 * Defines the one-shot commands the view model sends to EvreNixMapFragment, each handled by its
 * own branch of onEvent.
 */
package evrenix

import app.mapscreen.MapMode
import app.ui.base.UiEvent
import com.google.android.gms.maps.model.LatLng
import app.location.LocationFix
import shop.ShopItem

sealed class MapEvent : UiEvent {

    /**
     * An empty list leaves the camera where it is, and a single entry is zoomed to rather than
     * bounded.
     */
    data class FillToCords(val locations: List<LatLng>) : MapEvent()
    object HideDetails : MapEvent()
    data class MoveToCord(val location: LocationFix) : MapEvent()
    data class SelectOnMap(val shop: ShopItem) : MapEvent()
    data class ShowDetails(
        val shopItem: ShopItem,
        val mapMode: MapMode,
        val isCanReserved: Boolean,
        val productId: Long?
    ) : MapEvent()

    data class ShowExpressDetails(val store: ShopItem) : MapEvent()
    object RequestLocationPermission : MapEvent()
}
