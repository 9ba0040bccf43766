/*
 * Describes an individual-event list entry, keyed by its numeric id, with a diff hash from all
 * constructor values.
 */
package app.event

import app.catalog.model.ListItem

data class EventIndividualItem(
    val id: Long,
    val name: String?,
    val image: String,
    val type: String?,
    val text: String?,
    val buttonText: String?,
) : ListItem {

    override val itemId: String = id.toString()
    override val diffHash: Int = hashCode()
}
