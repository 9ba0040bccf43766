/*
 * Reads feature values from Firebase Remote Config and serves them as three cold flows. The Remote
 * Config instance is built lazily with a minimum fetch interval and XML defaults. Construction
 * also starts a background fetch-and-activate on the IO dispatcher. On each collection, a flow
 * reads its value at once when the last fetch status equals the stored constant, and otherwise
 * fetches and activates first. Any exception on that path is logged and replaced by a fallback
 * value.
 */
package unnamed

import ru.telnelio.wine.R

import app.logging.Logger
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import config.RemoteConfigSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class RemoteConfigManager : RemoteConfigSource {
    /**
     * 12 hours converts to 43200 seconds. It is declared above the init block so it is set before
     * the background coroutine first touches remoteConfig.
     */
    private val cacheExpirationSeconds = TimeUnit.HOURS.toSeconds(12L)

    private val remoteConfig: FirebaseRemoteConfig by lazy {
        createRemoteConfig()
    }

    /**
     * Fire-and-forget: a failed fetch is only logged, and later reads retry the fetch themselves.
     */
    init {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                remoteConfig.fetchAndActivate().await()
            } catch (e: Exception) {
                val exceptionMessage = e.message
                Logger.logInfo("Fetching remote config failed with exception: $exceptionMessage")
            }
        }
    }

    /**
     * Cold flow, so every collector runs its own read.
     */
    override val checkoutPickupDateFlow: Flow<Boolean> = flow {
        emit(fetchBoolean(FIREBASE_CHECKOUT_FLAG_KEY))
    }.catch { e ->
        Logger.logError(e, DEFAULT_ERROR_MESSAGE)
        // The catch sees only errors from the flow above it, such as a failed fetch.
        emit(false)
    }

    override val standListFlow: Flow<String> = flow {
        emit(fetchString(FIREBASE_STAND_LIST_KEY))
    }.catch { e ->
        Logger.logError(e, DEFAULT_ERROR_MESSAGE)
        emit("")
    }

    override val bonusesUpdateFlow: Flow<Boolean> = flow {
        emit(fetchBoolean(FIREBASE_BONUSES_KEY))
    }.catch { e ->
        Logger.logError(e, DEFAULT_ERROR_MESSAGE)
        emit(false)
    }

    private suspend fun fetchBoolean(key: String): Boolean {
        // Any other status, including no fetch yet, makes the helper fetch and activate before
        // reading. A failure there throws to the flow's catch.
        return if (remoteConfig.info.lastFetchStatus == LAST_FETCH_STATUS_SUCCESS) {
            remoteConfig.getBoolean(key)
        } else {
            remoteConfig.fetchAndActivate()
                .await()
            remoteConfig.getBoolean(key)
        }
    }

    private suspend fun fetchString(key: String): String {
        return if (remoteConfig.info.lastFetchStatus == LAST_FETCH_STATUS_SUCCESS) {
            remoteConfig.getString(key)
        } else {
            remoteConfig.fetchAndActivate()
                .await()
            remoteConfig.getString(key)
        }
    }

    private fun createRemoteConfig(): FirebaseRemoteConfig {
        return Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                minimumFetchIntervalInSeconds = cacheExpirationSeconds
            })
            // The defaults answer getBoolean and getString for keys that have not been activated
            // yet.
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    companion object {
        private const val DEFAULT_ERROR_MESSAGE = "Fetching remote config failed"

        private const val LAST_FETCH_STATUS_SUCCESS = -1

        private const val FIREBASE_CHECKOUT_FLAG_KEY = "frc_is_new_checkout_pickup_date"
        private const val FIREBASE_STAND_LIST_KEY = "stand_list"
        private const val FIREBASE_BONUSES_KEY = "bonuses_update_flag"
    }
}
