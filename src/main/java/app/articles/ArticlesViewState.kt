package app.articles

import androidx.annotation.StringRes
import articles2.ArticleListItem
import ru.telnelio.wine.R

data class ArticlesViewState(
    val isLoaded: Boolean = false,
    val articles: List<ArticleListItem> = emptyList(),
    val allArticles: List<ArticleListItem> = emptyList(),
    val categoryId: String = "",
    val categoryName: String = ""
) {
    /**
     * An empty categoryId means no category is selected, so the general toolbar title is used.
     */
    @StringRes
    val categoryNameRes = if (categoryId.isEmpty()) {
        R.string.catalog_articles_toolbar_title
    } else {
        R.string.articles_category_list
    }
}
