/*
 * A food icon entry whose itemId is its name, so two entries with the same name share an identity.
 */
package gastronomy

import app.catalog.model.ListItem

data class GastronomyIconItem(
    val name: String,
    val icon: String,
    val deeplink: String,
) : ListItem {

    override val itemId = name
    override val diffHash: Int = hashCode()

}
