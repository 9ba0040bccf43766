/*
 * Carries the footer's version, support phone and policy link as a fixed-id list item with a
 * cached diff hash.
 */
package app.profile.item

import app.catalog.model.ListItem

data class BottomProfileItem(
    val version: String,
    val supportPhone: String,
    val privacyPolicyUrl: String?
) : ListItem {
    override val itemId: String = "BottomProfileItem"

    private val hash = hashCode()

    override val diffHash: Int get() = hash

    companion object
}
