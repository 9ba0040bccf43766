/*
 * Reads and switches an express order mode through a backend and turns every call into a Result.
 * Each public method wraps one backend call in try/catch: a returned response goes through
 * finishResponse and checkResponse, and a thrown error goes through handleFailure. Enabling and
 * disabling also update the stored store name and id in preferences and clear the event source's
 * cache.
 */
package app.booking

import app.backend.ExpressBookingApi
import data.event.EventSource
import java.util.concurrent.CancellationException
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import app.result.Result
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.utils.plugin.eventExpressOrderModeEnable

class ExpressBookingRepository2(
    private val backendService: ExpressBookingApi,
    private val requestProcessor: ErrorHandler,
    private val localRepository: AppPreferences,
    private val productDetailsCache: EventSource
): ExpressBookingRepository {

    override suspend fun getExpressBookingStatus(): Result<BaseResponse?> {
        return try {
            backendService.getToggleState().finishResponse()
        } catch (throwable: Throwable) {
            throwable.handleFailure()
        }
    }

    override suspend fun fetchExpressBooking(
        source: String?
    ): Result<BaseResponse?> {
        return try {
            backendService.getToggleStateByFirst(source).finishResponse()
        } catch (throwable: Throwable) {
            throwable.handleFailure()
        }
    }


    // *********************************
    // *** EXPRESS ORDER MODE ***
    // *********************************

    override suspend fun enableExpressOrderMode(
        storeId: String?,
        storeName: String?,
        source: String?
    ): Result<BaseResponse?> {
        return try {
            val response = backendService.setVinotekaCode(storeId)
            response.data?.let {
                localRepository.expressBookingStoreName = storeName
                // A null or non-numeric id is stored as 0, so "12" becomes 12 and "12a" becomes 0.
                localRepository.expressBookingStoreId = storeId?.toIntOrNull() ?: 0
                eventExpressOrderModeEnable(source.orEmpty(), it.newMessages.expressedSettedMessage, storeName)
            }
            // The cache is cleared even when the response has no data, unlike in
            // disableExpressOrderMode.
            productDetailsCache.clearCache()
            response.finishResponse()
        } catch (throwable: Throwable) {
            throwable.handleFailure()
        }
    }


    override suspend fun disableExpressOrderMode(): Result<BaseResponse?> {
        return try {
            val response = backendService.disableToggle()
            // Preferences and the cache are reset only when the response carries data, so a
            // response without data leaves the stored store as it was.
            response.data?.let {
                localRepository.expressBookingStoreName = null
                localRepository.expressBookingStoreId = 0
                productDetailsCache.clearCache()
            }
            response.finishResponse()
        } catch (throwable: Throwable) {
            throwable.handleFailure()
        }
    }




    // *********************************
    // *** PRIVATE ***
    // *********************************

    // A missing response counts as success without being passed to the request processor.
    private suspend fun BaseResponse?.finishResponse() : Result<BaseResponse?> {
        if (this != null) requestProcessor.handleResponse(this)
        // For a null response the elvis operator yields Success(null), and checkResponse is
        // skipped.
        return this?.checkResponse() ?: return Result.Success(this)
    }

    private fun BaseResponse.checkResponse() : Result<BaseResponse?> {
        if (isSuccess) return Result.Success(this)
        // With an empty errors list and innerCode 500, the message becomes "server error 500".
        val message = errors.firstOrNull() ?: "server error $innerCode"
        return Result.Failure(Exception(message))
    }

    private suspend fun Throwable.handleFailure() : Result<BaseResponse?> {
        // Cancellation is rethrown so that it reaches the coroutine's caller instead of being
        // reported as a Failure.
        if (this is CancellationException) throw this
        requestProcessor.handleThrowable(this)
        Logger.logDebugThrowable(this)
        return Result.Failure(this)
    }
}
