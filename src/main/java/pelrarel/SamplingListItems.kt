/*
 * Wraps nested sampling entries as one row with a fixed id, so diffs update it in place.
 */
package pelrarel

import app.catalog.model.ListItem

data class SamplingListItems(val items: List<ListItem> = emptyList()) : ListItem {

    val isEmpty = items.isEmpty()

    override val itemId get() = "SamplingListItems"

    override val diffHash get() = hashCode()

    companion object {

        const val PLACEHOLDER_COUNT = 8
    }
}
