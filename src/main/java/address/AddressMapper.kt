/*
 * Returns the address screen's rows in a fixed order. Each is a SelectablePositionItem with no
 * icon, a string-resource title and the AddressAction it emits on tap. listOfNotNull drops the
 * second row when isCanShowMyAddress is false, so the list holds either three rows or four. The
 * city string appears only as the last row's subtitle.
 */
package address

import app.catalog.model.ListItem
import app.selection.SelectablePositionItem
import app.ui.text.TextResource
import ru.telnelio.wine.R

/**
 * Builds the rows of the address screen; the addresses row is left out when the profile hides it.
 */
object AddressMapper {

    fun map(isCanShowMyAddress: Boolean, city: String): List<ListItem> = listOfNotNull(
        SelectablePositionItem(
            icon = null,
            text = TextResource.createResource(R.string.address_personal_data),
            clickEvent = AddressAction.RequestCity
        ),
        if (isCanShowMyAddress) SelectablePositionItem(
            icon = null,
            text = TextResource.createResource(R.string.address_my_addresses),
            clickEvent = AddressAction.SaveAddress
        ) else null,
        SelectablePositionItem(
            icon = null,
            text = TextResource.createResource(R.string.notifications),
            clickEvent = AddressAction.ClearAddress
        ),
        SelectablePositionItem(
            icon = null,
            text = TextResource.createResource(R.string.address_city),
            subtitle = TextResource.createSimple(city),
            clickEvent = AddressAction.RequestLocation
        )
    )
}
