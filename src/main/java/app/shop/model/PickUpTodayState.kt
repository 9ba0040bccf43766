package app.shop.model

import app.catalog.model.ListItem

/**
 * The "pick up today" row of the full filter list: on while express booking in [storeName] is on;
 * [isSelected] while a switch is waiting for the server.
 */
data class PickUpTodayState(
    val isEnabled: Boolean,
    val storeName: String? = null,
    val isSelected: Boolean = false,
    val errorMessage: String? = null,
) : ListItem {
    val checked: Boolean get() = isEnabled
    val isAvailable: Boolean get() = storeName != null
    val showChangeStore: Boolean get() = isEnabled
    val showError: Boolean get() = errorMessage != null
    val loading: Boolean get() = isSelected
    val showPickUp: Boolean get() = true
    val title: String get() = storeName.orEmpty()
    override val itemId: String get() = "pick_up_today"
    override val diffHash: Int get() = hashCode()
}
