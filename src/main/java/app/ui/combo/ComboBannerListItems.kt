/*
 * Wraps the banner list for one pager row. The fixed itemId makes diffing treat it as the same
 * row, while diffHash changes with its banners.
 */
package app.ui.combo

import app.catalog.model.ListItem

data class ComboBannerListItems(val banners: List<ListItem> = emptyList()) : ListItem {
    override val itemId: String get() = "ComboBannerListItems"
    override val diffHash: Int get() = hashCode()
    val isEmpty = banners.isEmpty()
    val hasBanners = banners.isNotEmpty()

    companion object
}
