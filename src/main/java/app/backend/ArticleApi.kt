/*
 * Declares the article endpoints as Retrofit suspend calls: a paged list for one category, one
 * article by id, and the whole article set.
 */
package app.backend

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.articles.ResponseArticle
import ru.telnelio.wine.service.api.responses.articles.ResponseArticles
import ru.telnelio.wine.service.api.responses.articles.ResponseArticlesList

interface ArticleApi {
    /**
     * Category "7" with limit "20" and page 2 requests api/v3/articles/7/?limit=20&page=2.
     */
    @GET("api/v3/articles/{category_id}/")
    suspend fun getCategoryArticles(
        @Path("category_id") id: String,
        @Query("limit") limit: String,
        @Query("page") page: Int
    ): ResponseArticlesList

    @GET("api/v3/article/{id}/")
    suspend fun getArticle(
        @Path("id") id: String
    ): ResponseArticle

    @GET("api/v3/articles/")
    suspend fun getArticles(): ResponseArticles
}
