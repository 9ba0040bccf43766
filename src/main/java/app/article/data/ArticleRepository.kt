/*
 * Declares the article calls, each wrapped in an app Result: a page of one category's articles in
 * a sort order, a single article by id, and the whole articles response.
 */
package app.article.data

import app.result.Result
import ru.telnelio.wine.service.api.responses.articles.ResponseArticle
import ru.telnelio.wine.service.api.responses.articles.ResponseArticles
import ru.telnelio.wine.service.api.responses.articles.ResponseArticlesList

interface ArticleRepository {
    suspend fun loadArticlesPage(categoryId: String, sort: String, page: Int): Result<ResponseArticlesList>
    suspend fun loadArticle(articleId: String): Result<ResponseArticle>
    suspend fun loadArticles(): Result<ResponseArticles>
}
