/*
 * Fetches remote configuration, the device id and the city list through the system API and stores
 * each result locally: config values go to shared preferences, the device id to AppPreferences and
 * cities to CityCache. Every fetch goes through runRequest, which wraps the call in a Result, and
 * a failure ends with the error logged and false returned. The three is*Enabled readers return
 * what fetchConfig last saved, and read false before any successful fetch.
 */
package app.settings

import android.content.SharedPreferences
import app.backend.SystemApi
import app.city.CityCache
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import app.result.Result
import ru.telnelio.wine.service.api.responses.BaseResponse
import java.util.concurrent.CancellationException

class AppSettingsRepository(
    private val localRepository: AppPreferences,
    private val systemApiService: SystemApi,
    private val requestProcessor: ErrorHandler,
    private val cityCache: CityCache
) : AppSettings {

    /**
     * Resolved on first use, so the preferences are not read while the repository is being
     * constructed.
     */
    private val preferences: SharedPreferences by lazy { localRepository.sharedPreferences }


    override suspend fun fetchConfig():Boolean {
        val result = runRequest(requestProcessor) {
            systemApiService.getConfig()
        }
        // A server-reported error comes back as a Failure without having been logged in
        // runRequest, so logging here covers it; a thrown error ends up logged twice.
        when (result) {
            is Result.Failure -> {
                Logger.logDebugThrowable(result.error)
                return false
            }

            is Result.Success -> {
                val config = result.value.data

                // All keys are written through one editor and saved with apply(), which writes to
                // disk asynchronously while the in-memory values are visible to the readers below
                // at once.
                preferences
                    .edit()
                    .apply {
                        putString("PREFS_TELEGRAM", config.telegramChatLink)
                        putString("PREFS_CONFIG_STATIC_URL", config.staticUrl)
                        putString("PREFS_WHATS_APP", config.whatsappChatLink)
                        // A missing showGfRecommendations value is stored as false rather than
                        // skipped.
                        putBoolean("PREFS_GF_CONFIG", config.showGfRecommendations ?: false)
                        putBoolean("IS_WHATSAPP_ENABLED", config.whatsappChatEnabled)
                        putBoolean("IS_TELEGRAM_ENABLED", config.telegramChatEnabled)
                        putBoolean("PREFS_IS_SUNFLOWER_ENABLED", config.sunflowerChatEnabled)
                    }
                    .apply()
                return true
            }
        }
    }

    override suspend fun fetchDeviceId(): Boolean {
        val result = runRequest(requestProcessor) {
            systemApiService.getDevice()
        }

        when (result) {
            is Result.Failure -> {
                Logger.logDebugThrowable(result.error)
                return false
            }
            is Result.Success -> {
                val data = result.value.data.device!!
                // An empty device string is not saved and the call returns false, so any
                // previously stored deviceId is kept.
                if (data.isNotEmpty()){
                    localRepository.deviceId = data
                    return true
                }
                else {
                    return false
                }
            }
        }
    }

    /**
     * These keys match the ones written in fetchConfig.
     */
    override fun isWhatsAppEnabled(): Boolean  = preferences.getBoolean("IS_WHATSAPP_ENABLED", false)
    override fun isTelegramEnabled(): Boolean  = preferences.getBoolean("IS_TELEGRAM_ENABLED", false)
    override fun isSunflowerEnabled(): Boolean  = preferences.getBoolean("PREFS_IS_SUNFLOWER_ENABLED", false)

    override suspend fun fetchCities(): Boolean {
        val result  = runRequest(requestProcessor) {
            systemApiService.getCities()
        }
        when (result) {
            is Result.Failure -> {
                Logger.logDebugThrowable(result.error)
                return false
            }

            is Result.Success -> {
                // A null city list leaves the cache unchanged but still counts as success.
                result.value.data?.let { cityCache.updateCities(it) }
                return true
            }
        }
    }
}

/**
 * Runs an API request: a null response counts as success, a non-null one is passed to the
 * processor and turned into a failure when the server reports an error. Thrown errors
 * (except cancellation) are passed to the processor, logged and returned as a failure.
 */
private suspend inline fun <T : BaseResponse?> runRequest(
    requestProcessor: ErrorHandler,
    request: () -> T
): Result<T> {
    return try {
        val response = request()
        if (response == null) {
            Result.Success(response)
        } else {
            requestProcessor.handleResponse(response)
            if (response.isSuccess) {
                Result.Success(response)
            } else {
                // The first server error message becomes the exception text; with an empty error
                // list an innerCode of 42 gives "server error 42".
                Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
            }
        }
    } catch (e: Throwable) {
        // Rethrowing cancellation lets coroutine cancellation propagate instead of being reported
        // as a Failure.
        if (e is CancellationException) throw e
        requestProcessor.handleThrowable(e)
        Logger.logDebugThrowable(e)
        Result.Failure(e)
    }
}
