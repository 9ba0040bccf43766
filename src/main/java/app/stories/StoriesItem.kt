package app.stories

import app.catalog.model.ListItem

/**
 * Represents an item that contains information about whether stories are loaded or not.
 *
 * @property isLoaded Boolean flag indicating if the stories have been successfully loaded.
 */
data class StoriesItem(val isLoaded: Boolean) : ListItem {
    /**
     * The id is constant, so every StoriesItem counts as the same list entry.
     */
    override val itemId: String = "StoriesItem"
    override val diffHash: Int = hashCode()

    companion object
}
