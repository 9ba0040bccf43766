/*
 * Article category with its articles, keyed by category id; the hash also covers the articles and
 * the private deeplink.
 */
package articles2

import app.catalog.model.ListItem

data class ArticlesItem(
    val categoryId: String,
    val name: String,
    private val deeplink: String,
    val items: List<ArticleListItem>
) : ListItem {

    override val itemId = categoryId
    override val diffHash = hashCode()

}
