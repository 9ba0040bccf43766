/*
 * Wraps calls to a remote choose/event backend behind GravityFieldRepository and turns each
 * outcome into a Result Success or Failure. Most methods build a JSON-like map, either through a
 * request class's createJson(localRepository) or as a map handed in by the caller, and post it
 * through SsApi. On an HttpException each one passes the status code, the message and the user
 * taken from the stored authorization to the eventGfError helper for that endpoint. fetchSession
 * stores session data in AppPreferences, and addToWishList calls it first when the stored session
 * is expired. updateTrafficSeparation publishes control-group membership through controlGroupFlow.
 */
package app.gravity

import app.auth.extractUser
import app.backend.SsApi
import app.backend.SystemApi
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.HttpException
import ru.telnelio.wine.SimpleApplication
import ru.telnelio.wine.service.api.requests.gravityfield.AddToCartRequest
import ru.telnelio.wine.service.api.requests.gravityfield.AddToWishListRequest
import ru.telnelio.wine.service.api.requests.gravityfield.ProductsRequest
import ru.telnelio.wine.service.api.requests.gravityfield.RemoveFromCartRequest
import ru.telnelio.wine.service.api.responses.GFResponse
import ru.telnelio.wine.service.api.responses.system.config.GfSessionResponse
import ru.telnelio.wine.utils.plugin.eventGfErrorChoose
import ru.telnelio.wine.utils.plugin.eventGfErrorEngagement
import ru.telnelio.wine.utils.plugin.eventGfErrorEvent
import ru.telnelio.wine.utils.plugin.eventGfErrorPage
import ru.telnelio.wine.utils.plugin.reportYandexMetricaProperty

/**
 * requestProcessor is used only by fetchSession and updateTrafficSeparation, and systemApiService
 * only by fetchSession. The other calls report their errors through the eventGfError helpers
 * instead.
 */
class GravityFieldRepository2(
    private val service: SsApi,
    private val requestProcessor: ErrorHandler,
    private val localRepository: AppPreferences,
    private val systemApiService: SystemApi,
) : GravityFieldRepository {

    /**
     * Only updateTrafficSeparation writes this value. It stays false until a successful
     * traffic-separation response marks the user as ControlGroup.
     */
    private val _controlGroupFlow = MutableStateFlow(false)
    override val controlGroupFlow: StateFlow<Boolean> = _controlGroupFlow

    override suspend fun loadProducts(
        variant: String,
        rootSegmentId: String?,
        context: String,
        cursor: String,
    ): Result<GFResponse> {
        return try {
            val body: Map<String, Any> = ProductsRequest(
                context,
                listOf(variant),
                cursor,
                rootSegmentId
            ).createJson(localRepository)
            Result.Success(service.postChoose(body))
        } catch (e: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // returned as an ordinary Failure.
            if (e is CancellationException) throw e
            if (e is HttpException) {
                val errorCode = "${e.code()}"
                val text = e.message
                // The user reported with the error comes from the stored authorization at the
                // moment the call fails.
                val user = localRepository.getGfAuthorization().extractUser()
                eventGfErrorChoose(errorCode, text, user)
            }
            Failure(e)
        }
    }

    /**
     * The caller's map is posted unchanged. Failures with an HTTP status are reported as
     * engagement errors.
     */
    override suspend fun sendEngagement(gfSegmentsActionEvent: Map<String, Any>): Result<Unit?> {
        return try {
            service.postEngagement(gfSegmentsActionEvent)
            Result.Success(Unit)
        } catch (e: Throwable) {
            if (e is HttpException) {
                val errorCode = "${e.code()}"
                val text = e.message
                val user = localRepository.getGfAuthorization().extractUser()
                eventGfErrorEngagement(errorCode, text, user)
            }
            Failure(e)
        }
    }

    override suspend fun addToWishList(id: String): Result<Any?> {
        if (localRepository.isGfSessionExpired()) {
            val result = fetchSession()
            // If the session refresh fails, its Failure is returned and no wish-list event is
            // sent.
            if (result is Failure) return result
        }
        val body: Map<String, Any> = AddToWishListRequest(id).createJson(localRepository)
        return postRequest(body)
    }

    override suspend fun addToCart(id: String, quantity: Float, packQty: Int): Result<Unit?> {
        // The body is built before the try, so an exception thrown by createJson reaches the
        // caller instead of becoming a Failure. removeFromCart has the same shape.
        val body: Map<String, Any> = AddToCartRequest(id, quantity, packQty).createJson(localRepository)
        return try {
            service.postEvent(body)
            Result.Success(Unit)
        } catch (e: Throwable) {
            if (e is HttpException) {
                val errorCode = "${e.code()}"
                val text = e.message
                val user = localRepository.getGfAuthorization().extractUser()
                eventGfErrorEvent(errorCode, text, user)
            }
            Failure(e)
        }
    }

    override suspend fun removeFromCart(id: String, quantity: Float, packQty: Int): Result<Unit?> {
        val body: Map<String, Any> = RemoveFromCartRequest(id, quantity, packQty).createJson(localRepository)
        return try {
            service.postEvent(body)
            Result.Success(Unit)
        } catch (e: Throwable) {
            if (e is HttpException) {
                val errorCode = "${e.code()}"
                val text = e.message
                val user = localRepository.getGfAuthorization().extractUser()
                eventGfErrorEvent(errorCode, text, user)
            }
            Failure(e)
        }
    }

    /**
     * Orders go to the page endpoint, so their HTTP failures are reported as page errors, not
     * event errors.
     */
    override suspend fun sendOrder(gfOrderEvent: Map<String, Any>): Result<Unit?> {
        return try {
            service.postPage(gfOrderEvent)
            Result.Success(Unit)
        } catch (e: Throwable) {
            if (e is HttpException) {
                val errorCode = "${e.code()}"
                val text = e.message
                val user = localRepository.getGfAuthorization().extractUser()
                eventGfErrorPage(errorCode, text, user)
            }
            Failure(e)
        }
    }

    /**
     * This is the shared event path behind addToWishList and search. A failed request is reported
     * through eventGfErrorEvent and returned as Failure.
     */
    override suspend fun postRequest(parameters: Map<String, Any>): Result<Unit?> {
        return try {
            service.postEvent(parameters)
            Result.Success(Unit)
        } catch (e: Throwable) {
            if (e is HttpException) {
                val errorCode = "${e.code()}"
                val text = e.message
                val user = localRepository.getGfAuthorization().extractUser()
                eventGfErrorEvent(errorCode, text, user)
            }
            Failure(e)
        }
    }

    /**
     * Keyword searches are sent as events; null values are left out of the body.
     */
    override suspend fun search(parameters: Map<String, Any?>): Result<Unit?> =
        postRequest(parameters.filterValues { it != null }.mapValues { it.value!! })

    override suspend fun fetchSession(): Result<GfSessionResponse> {
        return try {
            val response = systemApiService.getGfSession()
            // The session is saved whenever data is present, even when the check below decides the
            // response is not a success.
            response.data?.let { session -> localRepository.saveGfSession(session) }
            requestProcessor.handleResponse(response)
            // The failure message is the first server error string. With no errors listed it is
            // "server error " followed by innerCode, for example "server error 500".
            if (response.isSuccess) Result.Success(response)
            else Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            Failure(e)
        }
    }

    override suspend fun updateTrafficSeparation() {
        // The request asks for the single variant app_traffic_separation, with HOMEPAGE as both
        // the context and the cursor.
        val body: Map<String, Any> = ProductsRequest("HOMEPAGE", listOf("app_traffic_separation"), "HOMEPAGE")
            .createJson(localRepository)
        when (val result = try {
            Result.Success(service.postChoose(body))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            Failure(e)
        }) {
            is Success -> {
                val response = result.value
                // Only the first choice's first variation is read here. Any missing step gives an
                // empty string, and that value is still sent as the user property to Firebase and
                // Yandex Metrica.
                val variation = response.choices?.getOrNull(0)?.variations?.getOrNull(0)?.payload?.data?.custom?.variation ?: ""
                SimpleApplication.mFirebaseAnalytics.setUserProperty("gf_app_traffic_separation", variation)
                reportYandexMetricaProperty("gf_app_traffic_separation", variation)
                // All variations of the first choice are checked, not only the first. If a
                // CUSTOM_JSON payload in the second variation has variation "ControlGroup", the
                // flag becomes true. A response with no choices sets it to false.
                _controlGroupFlow.value = response.choices?.getOrNull(0)?.variations?.any { variation -> variation.payload?.type == "CUSTOM_JSON" && variation.payload.data?.custom?.variation == "ControlGroup" } ?: false
            }

            is Failure -> Logger.logDebugThrowable(result.error)
        }
    }

    companion object
}
