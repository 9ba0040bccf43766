/*
 * Describes the profile header as a list item with a fixed id and a diff hash cached from its four
 * constructor fields.
 */
package app.profile.item

import app.catalog.model.ListItem

data class AvatarProfileItem(
    val avatarUrl: String?,
    val name: String?,
    val phone: String?,
    val email: String?
) : ListItem {
    override val itemId: String = "AvatarProfileItem"

    /**
     * Computed once, and a data class hashCode reads only constructor fields, so body properties
     * such as itemId do not change it.
     */
    private val hash = hashCode()

    override val diffHash: Int get() = hash

    // Phone takes precedence over email when both are present
    val contact: String? = phone.takeIf { !it.isNullOrEmpty() } ?: email

    /**
     * False when both are null or empty, while contact can then still hold an empty email.
     */
    val hasContact: Boolean = !phone.isNullOrEmpty() || !email.isNullOrEmpty()

    companion object
}
