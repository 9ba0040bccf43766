/*
 * A container row that holds the sampling banners under one fixed key.
 */
package app.sampling

import app.catalog.model.ListItem

data class SamplingBannersListItem(
    val items: List<ListItem> = emptyList()
) : ListItem {

    /**
     * This is computed once at construction, and copy() recomputes it.
     */
    val nonEmpty = items.isNotEmpty()

    override val itemId: String get() = "SamplingBannersList"

    override val diffHash: Int get() = hashCode()

    companion object
}
