/*
 * Models a list header row keyed by its title, so headers with equal titles share one itemId.
 */
package app.ui.items

import app.catalog.model.ListItem

data class ListHeaderItem(
    val title: String,
    val decisionId: String?,
    val bottomPaddingDp: Int = 0
) : ListItem {

    override val itemId: String = title
    private val cachedHash = hashCode()

    override val diffHash: Int
        get() = cachedHash

}
