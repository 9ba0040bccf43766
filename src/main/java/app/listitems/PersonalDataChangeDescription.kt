package app.listitems

import app.catalog.model.ListItem

/**
 * List item with text text description of personal data changing
 *
 * @param description - test of description
 */
data class PersonalDataChangeDescription(
    val description: String,
) : ListItem {
    /**
     * Because the id is constant, a list holds at most one such item to keep ids unique.
     */
    override val itemId = "PERSONAL_DATA_CHANGE_DESCRIPTION_ID"
    override val diffHash = hashCode()

    companion object Factory
}
