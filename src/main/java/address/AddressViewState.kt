package address

import app.catalog.model.ListItem

/**
 * The settings rows of the address screen.
 */
data class AddressViewState(
    val items: List<ListItem>
)
