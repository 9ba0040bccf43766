/*
 * Wraps a list of banners as one list item with a fixed id and a cached diff hash.
 */
package app.profile.item

import app.catalog.model.ListItem

data class BannerContainerItem(
    val banners: List<BannerItem>
) : ListItem {
    override val itemId: String = "banner_container"
    private val hash = hashCode()

    override val diffHash: Int get() = hash

    companion object
}
