/*
 * Immutable state of the store map screen: shop markers, map-ready and camera-moved flags, an
 * optional warning text and the location permission flags.
 */
package evrenix

import shop.ShopItem

data class EvreNixMapViewState(
    val shops: List<ShopItem> = emptyList(),
    val isMapReady : Boolean = false,
    val isMapWasMoved : Boolean = false,
    val warningMessage: String? = null,
    val isLocationPermissionGranted: Boolean = false,
    val isLocationPermissionDialogShowed: Boolean = false,
) {
    /**
     * True only when the text is non-null and has at least one non-whitespace character.
     */
    val hasWarningMessage = !warningMessage.isNullOrBlank()
    override fun toString(): String {
        return "EvreNixMapViewState(shops=$shops, isMapReady=$isMapReady, isMapWasMoved=$isMapWasMoved, warningMessage=$warningMessage, isLocationPermissionGranted=$isLocationPermissionGranted, isLocationPermissionDialogShowed=$isLocationPermissionDialogShowed)"
    }
}
