/*
 * Article entry for lists, keyed by name and diffed by its data-class hash.
 */
package articles2

import app.catalog.model.ListItem

data class ArticleListItem(
    val name: String,
    val link: String,
    val image: String,
    val date: String
) : ListItem {

    override val itemId = name
    override val diffHash = hashCode()

}
