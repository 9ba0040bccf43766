/*
 * A sampling entry keyed by name, whose data-class hash flags content changes.
 */
package pelrarel

import app.catalog.model.ListItem

data class SamplingItem(val name: String, val image: String, val deepLink: String) : ListItem {

    override val itemId get() = name

    override val diffHash get() = hashCode()

}
