/*
 * Holds the articles screen state. The toolbar title resource follows categoryId: an empty id
 * gives the general articles title, and any other id gives the category list title.
 */
package app.articles

import androidx.annotation.StringRes
import app.catalog.model.ListItem
import articles2.ArticlesItem
import ru.telnelio.wine.R

data class ArticlesViewState(
    val isLoaded: Boolean = false,
    val articles: List<ArticlesItem> = emptyList(),
    val allArticles: List<ListItem> = emptyList(),
    val categoryId: String = "",
    val categoryName: String = ""
) {
    @StringRes
    val categoryNameRes = if (categoryId.isEmpty()) {
        R.string.catalog_articles_toolbar_title
    } else {
        R.string.articles_category_list
    }
}
