/*
 * Loads one promo's detail from the backend and wraps the outcome in a Result, passing responses
 * and thrown errors to the error handler.
 */
package app.promo

import app.backend.BackendService
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import app.result.Result
import java.util.concurrent.CancellationException
import ru.telnelio.wine.service.api.responses.promo.PromoDetailResponse

class PromoRepositoryImpl(
    private val backendService: BackendService,
    private val localRepository: AppPreferences,
    private val requestProcessor: ErrorHandler
) : PromoRepository {
    override suspend fun fetchPromoDetail(id: Int): Result<PromoDetailResponse?> {
        try {
            val res: PromoDetailResponse? = backendService.getPromoDetail(id)
            // A null response counts as success with no data and never reaches the error handler.
            if (res == null) {
                return Result.Success(null)
            }
            requestProcessor.handleResponse(res)
            if (res.isSuccess) return Result.Success(res)
            // The message is the first server error, else "server error" plus innerCode; with no
            // errors and innerCode 5 it reads "server error 5".
            return Result.Failure(Exception(res.errors.firstOrNull() ?: "server error " + res.innerCode))
        } catch (e: Throwable) {
            // Cancellation is rethrown so that a cancelled coroutine is not reported as a Failure.
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            return Result.Failure(e)
        }
    }
}
