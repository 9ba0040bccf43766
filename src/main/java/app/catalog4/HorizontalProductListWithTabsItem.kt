/*
 * Holds a titled horizontal product carousel with category tabs, where showingItems is the
 * displayed list and the flags derive from it.
 */
package app.catalog4

import app.catalog.model.ListItem

data class HorizontalProductListWithTabsItem(
    val name: String?,
    val tabs: List<HorizontalProductTabItem>,
    val deepLink: String?,
    val categoryUrl: String?,
    val showingItems: List<ListItem>
) : ListItem {
    val empty: Boolean = showingItems.isEmpty()
    val hasItems: Boolean = !empty
    val hasMultipleTabs: Boolean = tabs.size > 1

    override val itemId: String =
        categoryUrl ?: name ?: ""

    /**
     * Cached once from the data class hashCode, which covers only the five constructor properties,
     * so diffHash ignores the derived flags.
     */
    private val hash: Int = hashCode()

    override val diffHash: Int get() = hash

    companion object {
        const val MAX_VISIBLE = 8
    }
}
