/*
 * Serves home-screen data: each public fetch calls one MainApi endpoint and turns the reply into a
 * Result, and ErrorHandler sees the reply or the error first. Home blocks take a separate route
 * through HomeCache. getHomeState exposes what the cache observes, loadGravityStay refreshes those
 * blocks and clearCache empties them. loadGravityStay works in a fixed order: it updates the
 * gravity field, requests express booking status when a store id is stored, then fetches the main
 * blocks and saves them. Cancellation is rethrown in every catch, so a cancelled coroutine is
 * never turned into a logged failure.
 */
package app.home2

import app.backend.MainApi
import app.booking.ExpressBookingRepository
import app.cache.HomeCache
import app.gravity.GravityFieldRepository
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import retrofit2.HttpException
import app.auth.extractUser
import app.result.Result
import java.util.concurrent.CancellationException
import ru.telnelio.wine.utils.plugin.eventGfErrorChoose

/**
 * Each fetch wraps one backend call in an Result: a failing server reply or a thrown error
 * becomes Failure after being passed to requestProcessor, and only cancellation escapes as an
 * exception.
 */
class HomeRepositoryImpl(
    private val backendService: MainApi,
    private val localRepository: AppPreferences,
    private val requestProcessor: ErrorHandler,
    private val homeCache: HomeCache,
    private val gravityFieldRepository: GravityFieldRepository,
    private val expressBookingRepository: ExpressBookingRepository,
) : HomeRepository {

    /**
     * The cache's observeBlocks result is taken once at construction, so every getHomeState call
     * returns this same object rather than asking the cache again.
     */
    private val homeState = homeCache.observeBlocks()

    override fun getHomeState() = homeState

    /**
     * handleResponse runs on every non-null reply, successful or not, so the processor sees good
     * replies as well as failed ones before the branch on isSuccess.
     */
    override suspend fun fetchEventBanners() = try {
        val response = backendService.getEventBanner()
        // A missing body is passed through as a success without further checks
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                // The message is the first listed server error; with an empty errors list it falls
                // back to the code, so an innerCode of 500 gives "server error 500".
                Result.Failure(Exception(response.errors.firstOrNull()
                    ?: ("server error " + response.innerCode)))
            }
        }
    } catch (e: Throwable) {
        // This check has to come before handleThrowable and logging, or a cancelled call would be
        // reported as an error and its cancellation swallowed into a Failure.
        if (e is CancellationException) throw e
        // Any other throwable lands here, whether it comes from the API call or from
        // handleResponse itself, since both run inside the try.
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }

    /**
     * key is forwarded unchanged to getArticlesBlock, and the reply is wrapped exactly as in
     * fetchEventBanners.
     */
    override suspend fun fetchArticles(key: String) = try {
        val response = backendService.getArticlesBlock(key)
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull()
                    ?: ("server error " + response.innerCode)))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }

    /**
     * id goes straight to getMainProduct, and this method does no range check of its own.
     */
    override suspend fun fetchMainProduct(id: Int) = try {
        val response = backendService.getMainProduct(id)
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull()
                    ?: ("server error " + response.innerCode)))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }

    /**
     * Takes no input, and its reply handling matches the other fetches.
     */
    override suspend fun fetchBannerCombo() = try {
        val response = backendService.getBannerCombo()
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull()
                    ?: ("server error " + response.innerCode)))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }

    /**
     * key is forwarded unchanged to getCategoriesBlock.
     */
    override suspend fun fetchMainCategories(key: String) = try {
        val response = backendService.getCategoriesBlock(key)
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull()
                    ?: ("server error " + response.innerCode)))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }

    /**
     * offerId may be null and is passed on as it is, so how a missing offer is sent is left to
     * MainApi.
     */
    override suspend fun fetchSelmeTro(offerId: Int?) = try {
        val response = backendService.getSelmeTro(offerId)
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull()
                    ?: ("server error " + response.innerCode)))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }

    /**
     * url is forwarded unchanged to getProductByUrl, and this method neither validates nor encodes
     * it.
     */
    override suspend fun fetchProduct(url: String) = try {
        val response = backendService.getProductByUrl(url)
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull()
                    ?: ("server error " + response.innerCode)))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }

    /**
     * This is the argument-free counterpart of fetchSampling and calls getMainSampling instead of
     * getSampling(key).
     */
    override suspend fun fetchDefaultSampling() = try {
        val response = backendService.getMainSampling()
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull()
                    ?: ("server error " + response.innerCode)))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }

    /**
     * Takes no input and follows the same Success and Failure rules as the fetches above.
     */
    override suspend fun fetchElbeVan() = try {
        val response = backendService.getElbeVan()
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull()
                    ?: ("server error " + response.innerCode)))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }

    /**
     * key is forwarded unchanged to getSampling.
     */
    override suspend fun fetchSampling(key: String) = try {
        val response = backendService.getSampling(key)
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull()
                    ?: ("server error " + response.innerCode)))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }

    /**
     * Returns nothing, so callers learn about failed steps only through logs, events and the
     * processor, never through a result.
     */
    override suspend fun loadGravityStay() {
        try {
            // A failure here is caught and logged, and the method still goes on to the express
            // booking and main block steps.
            gravityFieldRepository.updateTrafficSeparation()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Only HTTP errors raise the event, with the status code as text, the message and the
            // user taken from the stored authorization. Other errors are only logged.
            if (e is HttpException) {
                eventGfErrorChoose(
                    e.code().toString(),
                    e.message,
                    localRepository.getGfAuthorization().extractUser()
                )
            }
            // Every non-cancellation error from the gravity update is logged, HTTP ones included.
            Logger.logError(e, "error taking gravity stay from stellarlabs")
        }

        // A store id of 0 skips the status request, while any other value, negative ones included,
        // triggers it. This call sits outside any try, so an exception from it ends the method
        // before the main blocks are fetched.
        if (localRepository.getExpressBookingStoreId() != 0) {
            expressBookingRepository.getExpressBookingStatus()
        }

        // On success the fetched data replaces the cached blocks that getHomeState exposes. On
        // failure the error is only debug-logged here, since fetchMainBlocks already passed it to
        // the processor, and the cache keeps its previous blocks.
        when (val result = fetchMainBlocks()) {
            is Result.Success -> homeCache.saveBlocks(result.value.data)
            is Result.Failure -> Logger.logDebugThrowable(result.error)
        }
    }

    /**
     * Saving an empty list empties the held home blocks.
     */
    override suspend fun clearCache() = homeCache.saveBlocks(emptyList())

    /**
     * This fetch is private and called only from loadGravityStay, so main blocks reach callers
     * only through the cache and never as a returned Result.
     */
    private suspend fun fetchMainBlocks() = try {
        val response = backendService.getMainBlocks()
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                Result.Failure(Exception(response.errors.firstOrNull()
                    ?: ("server error " + response.innerCode)))
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }
}
