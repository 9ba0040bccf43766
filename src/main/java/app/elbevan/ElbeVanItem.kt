package app.elbevan

import app.catalog.model.ListItem

data class ElbeVanItem(
    val text: String,
    val image: String,
    val deeplink: String?,
    val isLoading: Boolean = false
) : ListItem {

    /**
     * The text doubles as the id, so two items with equal text share an id.
     */
    override val itemId: String = text

    // Hash of the item's contents, computed once when the item is created.
    override val diffHash: Int = hashCode()

    companion object
}
