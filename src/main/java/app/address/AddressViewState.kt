/*
 * Holds the address screen state, starting as loading with no items, with emptiness flags derived
 * from the list.
 */
package app.address

import app.address2.AddressSaveItem
import app.ui.text.TextResource

data class AddressViewState(
    val addresses: List<AddressSaveItem> = emptyList(),
    val isLoading: Boolean = true,
    val emptyText: TextResource? = null
) {
    val hasItems = addresses.isNotEmpty()
    val empty = addresses.isEmpty()
}
