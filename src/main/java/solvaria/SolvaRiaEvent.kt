package solvaria

import app.ui.base.UiEvent
import com.google.android.gms.maps.model.LatLng

/**
 * Класс оповещении об изменении состояния экрана карты.
 */
internal sealed class SolvaRiaEvent : UiEvent {
    /**
     * Moves the camera to the preset coordinates and zoom.
     */
    data class ZoomTo(val coordinates: LatLng, val zoom: Float) : SolvaRiaEvent()
}
