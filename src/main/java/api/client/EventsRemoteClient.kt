/*
 * Turns calls on the EventApi2 backend into Result values for the EventsRepository interface, with
 * every method following one path. The backend is called, and a non-null response goes to
 * ErrorHandler.handleResponse. Its isSuccess flag then picks Result.Success or a Result.Failure
 * carrying the first error message. A thrown error, other than coroutine cancellation, goes to
 * handleThrowable and the debug logger and becomes Result.Failure. The class keeps no state beyond
 * its two collaborators, so calls need no particular order.
 */
package api.client

import android.net.Uri
import app.backend.EventApi2
import app.result.Result
import app.event.FilterItemItem
import app.local.ErrorHandler
import app.logging.Logger
import java.util.Locale
import ru.telnelio.wine.service.api.responses.SimpleMessageResponse
import ru.telnelio.wine.service.api.responses.events.EventDetailedResponse
import ru.telnelio.wine.service.api.responses.events.EventRegistrationResponse
import ru.telnelio.wine.service.api.responses.events.EventsResponse
import ru.telnelio.wine.service.api.responses.store.StoreResponse

class EventsRemoteClient(
    private val backendService: EventApi2,
    private val requestProcessor: ErrorHandler
) : EventsRepository {

    override suspend fun getEventDetailed(id: Long): Result<EventDetailedResponse?> {
        return try {
            val response = backendService.getEvent(id)
            // A null response is reported as Success(null) and skips handleResponse, so callers
            // must accept a null payload.
            if (response == null) {
                Result.Success(response)
            }
            else {
                // handleResponse runs before the isSuccess check, so it sees failed responses as
                // well as successful ones.
                requestProcessor.handleResponse(response)

                if (response.isSuccess) {
                    Result.Success(response)
                } else {
                    // With an empty errors list the message falls back to the inner code, so
                    // innerCode 500 with no errors gives "server error 500".
                    val error = response.errors.firstOrNull()
                        ?: "server error ${response.innerCode}"

                    Result.Failure(Exception(error))
                }
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine stops normally instead of the cancel
            // turning into a Failure result.
            if (t is kotlin.coroutines.cancellation.CancellationException) throw t
            requestProcessor.handleThrowable(t)
            app.logging.Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * The params map, which may be null, goes to the backend as given.
     */
    override suspend fun registerForEvent(id: Long, params: Map<String, String>?): Result<EventRegistrationResponse?> {
        return try {
            val response = backendService.registerForEvent(id, params)

            if (response == null) {
                Result.Success(response)
            }
            else {
                requestProcessor.handleResponse(response)

                if (response.isSuccess) {
                    Result.Success(response)
                } else {
                    val error = response.errors.firstOrNull()
                        ?: "server error ${response.innerCode}"

                    Result.Failure(Exception(error))
                }
            }
        } catch (t: Throwable) {
            if (t is kotlin.coroutines.cancellation.CancellationException) throw t
            requestProcessor.handleThrowable(t)
            app.logging.Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    override suspend fun getEvents(page: Int): Result<EventsResponse?> {
        return try {
            val response = backendService.getEvents(page)
            if (response == null) {
                Result.Success(response)
            }
            else {
                requestProcessor.handleResponse(response)

                if (response.isSuccess) {
                    Result.Success(response)
                } else {
                    val error = response.errors.firstOrNull()
                        ?: "server error ${response.innerCode}"

                    Result.Failure(Exception(error))
                }
            }
        } catch (t: Throwable) {
            if (t is kotlin.coroutines.cancellation.CancellationException) throw t
            requestProcessor.handleThrowable(t)
            app.logging.Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * The store page comes from the getEventPoints endpoint.
     */
    override suspend fun getStore(page: Int): Result<StoreResponse?> {
        return try {
            val response = backendService.getEventPoints(page)
            if (response == null) {
                Result.Success(response)
            }
            else {
                requestProcessor.handleResponse(response)

                if (response.isSuccess) {
                    Result.Success(response)
                } else {
                    val error = response.errors.firstOrNull()
                        ?: "server error ${response.innerCode}"

                    Result.Failure(Exception(error))
                }
            }
        } catch (t: Throwable) {
            if (t is kotlin.coroutines.cancellation.CancellationException) throw t
            requestProcessor.handleThrowable(t)
            app.logging.Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    override suspend fun getEventsFiltered(
        page: Int,
        dateFilter: String?,
        filters: Map<String, List<FilterItemItem>>?,
        url: String?
    ): Result<EventsResponse?> {
        // The page key is always set, while filter[date] is added only when a date filter is
        // given.
        val params: MutableMap<String?, String?> = HashMap<String?, String?>()
        params.put("page", page.toString())
        if (dateFilter != null) params.put("filter[date]", dateFilter)

        if (filters != null) {
            for (entry in filters.entries) {
                // The index restarts at 0 for each filter key, so a key "region" with two items
                // gives filter[region][0] and filter[region][1].
                var i = 0
                // Every list and item must be non-null, and because this loop runs before the try
                // block, a failure here escapes the method instead of becoming a Result.Failure.
                for (filterItem in entry.value!!) {
                    // Locale.ROOT keeps the %d index in ASCII digits whatever the device locale
                    // is.
                    params.put(java.lang.String.format(Locale.ROOT, "filter[%s][%d]", entry.key, i), filterItem!!.value)
                    i++
                }
            }
        }

        return try {
            // A given URL brings its own query parameters in place of the built ones
            val response = if (url != null&& !url.isEmpty()) {
                // Only the query parameters of the URL are used, and the map built above, page
                // included, is dropped. For a repeated key, getQueryParameter returns only its
                // first value.
                val urlParams: MutableMap<String?, String?> = HashMap<String?, String?>()
                val uri = Uri.parse(url)
                for (key in uri.queryParameterNames) {
                    urlParams.put(key, uri.getQueryParameter(key))
                }
                backendService.getDegustations(urlParams)
            } else {
                backendService.getDegustations(params)
            }

            if (response == null) {
                Result.Success(response)
            }
            else {
                requestProcessor.handleResponse(response)

                if (response.isSuccess) {
                    Result.Success(response)
                } else {
                    val error = response.errors.firstOrNull()
                        ?: "server error ${response.innerCode}"

                    Result.Failure(Exception(error))
                }
            }
        } catch (t: Throwable) {
            if (t is kotlin.coroutines.cancellation.CancellationException) throw t
            requestProcessor.handleThrowable(t)
            app.logging.Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    override suspend fun sendMessage(
        id: String?,
        name: String?,
        email: String?,
        persons: String?,
        phone: String?,
        children: String?
    ): Result<SimpleMessageResponse?> {
        return try {
            // The id and persons texts are parsed inside the try, so non-numeric text throws
            // NumberFormatException, which is passed to handleThrowable and returned as
            // Result.Failure.
            val response = backendService.registerIndividualEvent(
                id?.let { Integer.parseInt(it) },
                name,
                email,
                persons?.let { Integer.parseInt(it) },
                phone,
                children
            )
            if (response == null) {
                Result.Success(response)
            }
            else {
                requestProcessor.handleResponse(response)

                if (response.isSuccess) {
                    Result.Success(response)
                } else {
                    val error = response.errors.firstOrNull()
                        ?: "server error ${response.innerCode}"

                    Result.Failure(Exception(error))
                }
            }
        } catch (t: Throwable) {
            if (t is kotlin.coroutines.cancellation.CancellationException) throw t
            requestProcessor.handleThrowable(t)
            app.logging.Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }
}
