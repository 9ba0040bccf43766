/*
 * Immutable screen state for a store's express delivery details, with defaults that describe an
 * empty screen. The flags in the body are computed at construction, so copy() recomputes them, but
 * as body properties they are left out of the data class equals.
 */
package express

import app.ui.text.TextResource

data class StoreDetailsExpressDeliveryViewState(
    val shopTitle: String = "",
    val shopWarning: String? = null,
    val tooltipText: String = "",
    val shopAddress: String = "",
    val timeWork: String = "",
    val shopPhone: String = "",
    val isBySimple: Boolean = false,
    val isPartner: Boolean = false,
    val productAvailableText: TextResource = TextResource.createSimple(""),
    val productUnavailableText: TextResource = TextResource.createSimple(""),
    val availableItems: List<Any> = emptyList(),
    val unavailableItems: List<Any> = emptyList(),
    val metroStations: List<Any> = emptyList()
) {

    /**
     * True only for a non-null warning with visible text, so null or whitespace-only text gives
     * false.
     */
    val hasShopWarning = shopWarning?.isBlank() == false
    val hasUnavailableItems = unavailableItems.isNotEmpty()
    val hasAvailableItems = availableItems.isNotEmpty()
    val showAvailableItems = hasAvailableItems
    /**
     * A phone made only of whitespace counts as having no phone.
     */
    val hasShopPhone = !shopPhone.isBlank()
}
