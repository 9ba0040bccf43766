/*
 * Represents the manager card as a fixed-id list item whose diff hash covers all seven constructor
 * fields.
 */
package app.profile.item

import app.catalog.model.ListItem

data class ManagerItem(
    val email: String?,
    val photo: String?,
    val name: String?,
    val phone: String?,
    val startWorkTime: String?,
    val endWorkTime: String?,
    val isWorkTime: Boolean
) : ListItem {
    /**
     * Built once at construction, so "09:00" and "18:00" give "09:00 - 18:00".
     */
    val workTimeRange: String = "$startWorkTime - $endWorkTime"

    override val itemId: String = "ManagerItem"

    private val hash = hashCode()

    override val diffHash: Int get() = hash

    companion object
}
