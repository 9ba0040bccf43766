/*
 * Holds the user terms and privacy policy links for a single list row under a constant itemId.
 */
package app.ui.items

import app.catalog.model.ListItem

data class PrivacyPolicyItem(
    val userTermsUrl: String,
    val privacyPolicyUrl: String
) : ListItem {

    override val itemId: String = "PRIVACY_POLICY_ITEM_ID"
    private val cachedHash = hashCode()

    override val diffHash: Int
        get() = cachedHash

    companion object
}
