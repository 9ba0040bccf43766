/*
 * Defines circle list items, each exposing an optional deep link.
 */
package app.meltanor

import app.catalog.model.ListItem
import app.ui.text.TextResource

internal sealed interface CircleItem : ListItem {
    val appDeepLink: String?

    data class MeltaNorItem(
        val name: TextResource,
        override val appDeepLink: String

    ) : CircleItem {

        override val itemId: String = "last_card"

        // Computed once from the data-class hashCode, which covers only name and appDeepLink.
        override val diffHash: Int = hashCode()

        companion object
    }
}
