package app.listitems

import app.catalog.model.ListItem
import java.util.UUID

/**
 * List item with empty space
 *
 * @param height - height of empty space
 */
data class EmptyItem(
    val height: Float,
) : ListItem {
    /**
     * The random id makes two equal EmptyItems still get distinct ids.
     */
    override val itemId = UUID.randomUUID().toString()
    override val diffHash = hashCode()
}
