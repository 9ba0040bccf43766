/*
 * A sampling banner row, keyed by its id and diffed by its data-class hash code.
 */
package app.sampling

import app.catalog.model.ListItem

data class SamplingBannerItem(
    val id: Int?,
    val name: String?,
    val image: String?,
    val deepLink: String?,
    val position: Int,
) : ListItem {

    /**
     * A null id becomes the string "null", so every banner without an id shares that key.
     */
    override val itemId: String get() = id.toString()

    override val diffHash: Int get() = hashCode()
}
