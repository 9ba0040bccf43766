/*
 * Profile screen state: built rows, loaded profile and createdPhotoFile, empty by default.
 */
package app.profile2

import app.catalog.model.ListItem
import app.user.UserProfileEntity

data class ProfileViewState(
        val items: List<ListItem> = listOf(),
        val profile: UserProfileEntity? = null,
        val createdPhotoFile: String? = null
)
