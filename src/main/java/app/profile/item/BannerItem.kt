/*
 * Models one banner as a list item keyed by its title, with a diff hash cached at construction
 * from its six fields.
 */
package app.profile.item

import app.catalog.model.ListItem

data class BannerItem(
    val title: String,
    val subtitle: String?,
    val image: String?,
    val deeplink: String?,
    val backgroundImage: String?,
    val type: String?
) : ListItem {
    override val itemId: String = title

    private val hash = hashCode()

    override val diffHash: Int get() = hash

    /**
     * True only when type is exactly "app_rate"; a null type gives false.
     */
    val appRateFlag = type == "app_rate"

    val appRateEnabled = type == "app_rate"

    companion object
}
