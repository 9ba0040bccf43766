package app.referral.model

import app.catalog.model.ListItem

/**
 * A two-line row: a referred friend's name and registration date.
 */
data class CityItem(
    val title: String,
    val subtitle: String
) : ListItem {
    override val itemId = "$title/$subtitle"
    override val diffHash = hashCode()
    val firstText get() = title
    val secondText get() = subtitle
}
