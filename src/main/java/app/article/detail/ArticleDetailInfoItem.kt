/*
 * Wraps one HTML body string as a list row whose id is the hash of that string.
 */
package app.article.detail

import app.catalog.model.ListItem

data class ArticleDetailInfoItem(val html: String) : ListItem {

    override val diffHash = hashCode()
    override val itemId = html.hashCode().toString()
}
