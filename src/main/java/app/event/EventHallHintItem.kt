/*
 * Carries a hall hint's title, text and image, keyed in lists by its title.
 */
package app.event

import app.catalog.model.ListItem

data class EventHallHintItem(
    val title: String,
    val text: String,
    val image: String,
) : ListItem {

    override val itemId: String = title
    override val diffHash: Int = hashCode()
}
