package profile.edit

import app.catalog.model.ListItem

/**
 * The personal data form: the rows shown, the rows as last loaded, and whether a save is running.
 */
data class ProfileState(
    val items: List<ListItem> = emptyList(),
    val savedItems: List<ListItem> = emptyList(),
    val isSaving: Boolean = false
)
