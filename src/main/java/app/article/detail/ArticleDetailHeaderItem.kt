/*
 * Holds an article header row's optional name, date, image and url, and computes the blank checks
 * once so binders can hide empty parts.
 */
package app.article.detail

import app.catalog.model.ListItem

data class ArticleDetailHeaderItem(
    val name: String?,
    val date: String?,
    val image: String?,
    val url: String?
) : ListItem {

    override val diffHash = hashCode()
    /**
     * The id depends only on the name.
     */
    override val itemId = "${name.hashCode()}"

    private val nameNotBlank = !name.isNullOrBlank()
    private val dateNotBlank = !date.isNullOrBlank()
    private val imageNotBlank = !image.isNullOrBlank()

    fun hasName() = nameNotBlank
    fun hasDate() = dateNotBlank
    fun hasImage() = imageNotBlank
}
