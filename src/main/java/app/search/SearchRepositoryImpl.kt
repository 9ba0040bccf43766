/*
 * Backend suggestions are wrapped in Result, and the recent-query DAO calls run on Dispatchers.IO
 * so callers may suspend from the main thread.
 */
package app.search

import app.backend.SearchApi
import app.local.ErrorHandler
import app.logging.Logger
import app.result.Result
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.telnelio.wine.service.api.responses.suggests.ResponseSuggests
import ru.telnelio.wine.service.database.AppDatabase
import ru.telnelio.wine.service.database.entity.SearchSuggestRoomEntity

/**
 * Suggestions come from the backend; the queries the user searched are kept in the database as
 * recent suggestions.
 */
class SearchRepositoryImpl(
    private val requestProcessor: ErrorHandler,
    private val searchService: SearchApi,
    private val appDatabase: AppDatabase
) : SearchRepository {

    override suspend fun fetchSuggests(query: String): Result<ResponseSuggests?> = try {
        val response = searchService.getSuggests(query)
        // The error handler sees every response, successful or not, before it is checked.
        requestProcessor.handleResponse(response)
        // A failed response becomes a Failure carrying the first server error, or else "server
        // error <innerCode>"; e.g. no errors and innerCode 500 gives "server error 500".
        if (response.isSuccess) Result.Success(response)
        else Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
    } catch (e: Throwable) {
        // Cancellation is rethrown, so a cancelled coroutine stops instead of ending up as a
        // Failure.
        if (e is CancellationException) throw e
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }

    override suspend fun getLocalSuggestions(): List<SearchSuggestRoomEntity> =
        withContext(Dispatchers.IO) { appDatabase.getSearchSuggestDao().getRecent() }

    override suspend fun searchByQuery(query: String) = withContext(Dispatchers.IO) {
        // Each search stores the query together with the current time in milliseconds.
        appDatabase.getSearchSuggestDao().insert(SearchSuggestRoomEntity(query, System.currentTimeMillis()))
    }

    override suspend fun clearSuggestions() = withContext(Dispatchers.IO) {
        appDatabase.getSearchSuggestDao().clearHistory()
    }
}
