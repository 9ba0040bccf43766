/*
 * One named taste score, keyed by name, whose hash covers name, value and code.
 */
package app.taste

import app.catalog.model.ListItem

data class TasteItem(
    val name: String,
    val value: Int,
    private val code: String
) : ListItem {

    override val diffHash: Int = hashCode()
    override val itemId: String = name
}
