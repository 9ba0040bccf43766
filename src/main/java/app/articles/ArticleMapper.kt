/*
 * Maps article API responses into UI list models. Null text fields become empty strings and image
 * paths get the staticUrl prefix; toArticleGroup maps each nested item through toArticle with the
 * same staticUrl.
 */
package app.articles

import articles2.ArticleListItem
import articles2.ArticlesItem
import ru.telnelio.wine.service.repository.entities.api.articles.ResponseArticleItemApi
import ru.telnelio.wine.service.repository.entities.api.articles.ResponseArticlesApi

internal fun ResponseArticleItemApi.toArticle(staticUrl: String): ArticleListItem {
    return ArticleListItem(
        name = name.orEmpty(),
        link = link.orEmpty(),
        image = staticUrl + image,
        date = date.orEmpty()
    )
}

internal fun ResponseArticlesApi.toArticleGroup(staticUrl: String): ArticlesItem {
    return ArticlesItem(
        categoryId = categoryId.orEmpty(),
        name = name.orEmpty(),
        deeplink = deeplink.orEmpty(),
        items = items?.map { it.toArticle(staticUrl) }.orEmpty()
    )
}
