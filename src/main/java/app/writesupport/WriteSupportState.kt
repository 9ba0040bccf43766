/*
 * The screen state holds the rows to show, plus the profile, which stays null until loaded.
 */
package app.writesupport

import app.catalog.model.ListItem
import app.user.UserProfileEntity

data class WriteSupportState(
    val items: List<ListItem>,
    val profile: UserProfileEntity? = null
)
