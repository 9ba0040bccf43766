/*
 * Holds one list entry with text, image and link, keyed by type.
 */
package app.quavazo

import app.catalog.model.ListItem

data class KsnItem(
    private val type: String,
    private val request: String,
    private val sort: Int,
    val name: String,
    val deeplink: String,
    val image: String,
    val buttonText: String
) : ListItem {

    override val itemId: String = type
    /**
     * The hash spans every constructor value, including request and sort.
     */
    override val diffHash: Int = hashCode()

    companion object
}
