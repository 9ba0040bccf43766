/*
 * Wraps each of three article API calls in a Result, so callers get either a response or an
 * exception instead of a thrown error. Every method takes the same path: it calls the API, sends
 * any non-null response to handleResponse, then uses isSuccess to choose Success or Failure. Any
 * throwable goes to handleThrowable, is logged and becomes a Failure. The one exception is
 * coroutine cancellation, which is rethrown.
 */
package app.article.data

import app.backend.ArticleApi
import app.local.ErrorHandler
import app.logging.Logger
import app.result.Result
import java.util.concurrent.CancellationException
import ru.telnelio.wine.service.api.responses.articles.ResponseArticle
import ru.telnelio.wine.service.api.responses.articles.ResponseArticles
import ru.telnelio.wine.service.api.responses.articles.ResponseArticlesList

class ArticleRepositoryImpl(
    private val articleApi: ArticleApi,
    private val requestProcessor: ErrorHandler
) : ArticleRepository {

    override suspend fun loadArticlesPage(
        categoryId: String,
        sort: String,
        page: Int
    ): Result<ResponseArticlesList> = try {
        val result = articleApi.getCategoryArticles(categoryId, sort, page)
        // A null response counts as success: it is wrapped as Success holding null, and
        // handleResponse is skipped.
        if (result == null) Result.Success(result) else {
            requestProcessor.handleResponse(result)
            if (result.isSuccess())
                Result.Success(result)
            else {
                // The failure message is the first entry in errors, or the inner code when that
                // list is empty. For example, no errors and innerCode 500 give "server error 500".
                val error =
                    result.errors.firstOrNull() ?: "server error ${result.innerCode}"

                Result.Failure(Exception(error))
            }
        }
    } catch (ex: Throwable) {
        // Rethrown so that coroutine cancellation reaches the caller instead of turning into a
        // Failure.
        if (ex is CancellationException) throw ex
        requestProcessor.handleThrowable(ex)
        Logger.logError(ex, "")
        Result.Failure(ex)
    }

    override suspend fun loadArticle(
        articleId: String
    ): Result<ResponseArticle> = try {
        val result = articleApi.getArticle(articleId)
        // Same null, success and error handling as loadArticlesPage, applied to a single article.
        if (result == null) Result.Success(result) else {
            requestProcessor.handleResponse(result)
            if (result.isSuccess())
                Result.Success(result)
            else {
                val error =
                    result.errors.firstOrNull() ?: "server error ${result.innerCode}"

                Result.Failure(Exception(error))
            }
        }
    } catch (ex: Throwable) {
        if (ex is CancellationException) throw ex
        requestProcessor.handleThrowable(ex)
        Logger.logError(ex, "")
        Result.Failure(ex)
    }

    override suspend fun loadArticles(): Result<ResponseArticles> = try {
        val result = articleApi.getArticles()
        // Same handling again, for the article list that takes no arguments.
        if (result == null) Result.Success(result) else {
            requestProcessor.handleResponse(result)
            if (result.isSuccess())
                Result.Success(result)
            else {
                val error =
                    result.errors.firstOrNull() ?: "server error ${result.innerCode}"

                Result.Failure(Exception(error))
            }
        }
    } catch (ex: Throwable) {
        if (ex is CancellationException) throw ex
        requestProcessor.handleThrowable(ex)
        Logger.logError(ex, "")
        Result.Failure(ex)
    }

}
