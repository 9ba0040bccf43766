/*
 * Implements the profile repository by pairing ProfileApi requests with a Room-backed profile and
 * favorites store, SharedPreferences-backed settings and a city cache. The reactive views come
 * from three sources: DAO flows, SharedPreferences change listeners wrapped in callbackFlow, and
 * one in-memory MutableStateFlow of bonus points that combine() merges with the stored profile and
 * the login flag. Most request methods share one shape: call the API, hand any non-null body to
 * requestProcessor, classify it as Success or Failure, and rethrow cancellation. refreshProfile
 * serves the stored profile while it is younger than five minutes. Otherwise it fetches the
 * profile, records the fetch time, pushes identifiers to preferences and analytics, and writes the
 * row that the profile flow then re-emits. logout and refreshBonusesBalance are the writers of
 * bonusesBalanceState.
 */
package app.favorite.flow

import android.content.SharedPreferences
import app.city.CityCache
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import app.result.Result
import app.backend.ProfileApi
import app.subscription.CheckableItem
import app.user.UserProfileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.telnelio.wine.SimpleApplication
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.operations.OperationsResponse
import ru.telnelio.wine.service.api.responses.product.FavoritesProductsResponse
import ru.telnelio.wine.service.api.responses.profile.UserSubscribeResponse
import ru.telnelio.wine.service.api.responses.profile.referral.UserReferralResponse
import ru.telnelio.wine.service.api.responses.user.ResponseBonusesBalance
import ru.telnelio.wine.service.api.responses.user.ResponseLogout
import ru.telnelio.wine.service.api.responses.user.ResponseProfileBanners
import ru.telnelio.wine.service.api.responses.user.discount.ResponseCheckCard
import ru.telnelio.wine.service.api.responses.user.discount.ResponseGetDiscountCard
import ru.telnelio.wine.service.api.responses.user.discount.ResponseLoyaltyProgramInfo
import ru.telnelio.wine.service.database.AppDatabase
import ru.telnelio.wine.service.database.entity.FavoriteProductEntity
import ru.telnelio.wine.utils.plugin.eventAuthUserProfileData
import ru.telnelio.wine.utils.plugin.reportYandexMetricaProperty
import ru.telnelio.wine.utils.plugin.clientId
import ru.telnelio.wine.utils.plugin.goldId
import okhttp3.MultipartBody
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import profile.ProfileWithManager

/**
 * This class backs ProfileRepository with ProfileApi for network calls, AppDatabase for the
 * profile and favorites, and AppPreferences for auth, city, token and cache timestamps. Every
 * network call is wrapped into a Result, and thrown errors other than cancellation are passed to
 * requestProcessor and logged.
 */
class UserRepositoryImpl(
    private val profileService: ProfileApi,
    val localRepository: AppPreferences,
    private val requestProcessor: ErrorHandler,
    private val appDatabase: AppDatabase,
    private val cityCache: CityCache
) : ProfileRepository {

    /**
     * Emits null while the profile table has no row, and a mapped UserProfileEntity otherwise.
     */
    override val profile: Flow<UserProfileEntity?> =
        appDatabase.getProfileDao().profileFlow.map { entity -> entity?.toDomainProfile() }

    /**
     * Exposes the city cache's cities stream as is, without mapping or filtering.
     */
    override val cityFlow = cityCache.cities

    /**
     * Holds the last balance stored by refreshBonusesBalance. Null means no fetched balance is
     * known, and then bonusesBalance falls back to the profile's loyaltyPoints while the user is
     * logged in.
     */
    private val bonusesBalanceState = MutableStateFlow<Int?>(null)

    /**
     * Holds the loyalty points from the stored profile row, or null while no profile row exists.
     */
    private val profileBonuses: Flow<Int?> = profile.map { it?.loyaltyPoints }

    // Баланс бонусов показывается только авторизованному пользователю
    override val bonusesBalance: Flow<Int?> = combine(
        bonusesBalanceState,
        profileBonuses,
        localRepository.getUserInfo().loggedIn
    ) { balance, profilePoints, authorized ->
        if (authorized == true) balance ?: profilePoints else null
    }

    /**
     * Maps each emitted list of favorite rows to their ids, keeping the order the DAO emits. An
     * empty table yields an empty list, not null.
     */
    override val favoriteProductIdsFlow: Flow<List<Long>> =
        appDatabase.getFavoriteDao().cities.map { list -> list.map { it.id } }

    // Название текущего города, обновляется при смене PREFS_CITY_ACTUAL
    override val currentCity: Flow<String?> = callbackFlow {
        // The listener is called for writes to any key in these preferences, so the key check
        // below limits emissions to the city key.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            if ("PREFS_CITY_ACTUAL" == key) {
                // With a null default, a removed city key sends a null name instead of a stale
                // one.
                val value = preferences.getString(key, null)
                // A city lookup that throws is logged and sent as a null name, so the flow keeps
                // running instead of failing its collectors.
                try {
                    trySend(value?.let { cityCache.findCityByCode(it) }?.name)
                } catch (e: Exception) {
                    Logger.logDebugThrowable(e)
                    trySend(null)
                }
            }
        }
        // The listener is registered before the initial value is read, so a city change that lands
        // right after that read is still delivered.
        localRepository.getSharedPreferences().registerOnSharedPreferenceChangeListener(listener)
        // Seeds the flow with the current city name, so collectors get a value without waiting for
        // a change. ?.name passes a null lookup result through as null.
        trySend(cityCache.findCityByCode(localRepository.getActualCity())?.name)
        // awaitClose suspends the producer until the collector cancels or completes, and only then
        // detaches the listener. Without it, the callbackFlow block would finish and the listener
        // would stay registered.
        awaitClose {
            localRepository.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    // Токен пользователя, обновляется при смене USER_TOKEN
    override val hasTokenFlow: Flow<Boolean> = callbackFlow {
        // Sends the raw token string. The map after the builder reduces it to whether a non-empty
        // token is present.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            if ("USER_TOKEN" == key) {
                val token = preferences.getString(key, null)
                try {
                    // trySend reports a closed channel through its return value, not by throwing,
                    // so this catch only logs what else the send may raise.
                    trySend(token)
                } catch (e: Exception) {
                    Logger.logDebugThrowable(e)
                }
            }
        }
        localRepository.getSharedPreferences().registerOnSharedPreferenceChangeListener(listener)
        // The initial value is read straight from the USER_TOKEN key. A missing or empty token
        // therefore starts the flow as false after the map.
        trySend(localRepository.getSharedPreferences().getString("USER_TOKEN", null))
        awaitClose {
            localRepository.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.map { !it.isNullOrEmpty() }

    /**
     * Computes milliseconds since the stored profile request time. If that time is 0, which
     * refreshProfile treats as never fetched, the result equals the current epoch time.
     */
    override fun getCacheAgeMillis(): Long {
        return System.currentTimeMillis() - localRepository.getLastProfileRequestTime()
    }

    /**
     * Reads the logged-in flag synchronously from preferences. syncFavoriteProducts uses it as its
     * guard.
     */
    override fun isUserAuthorized(): Boolean {
        return localRepository.isLoggedIn()
    }

    /**
     * Resolves the stored city code through the city cache on each call. ?.name keeps a null
     * lookup as a null name.
     */
    override fun getCityName(): String? = cityCache.findCityByCode(localRepository.getActualCity())?.name

    /**
     * Only writes the code to preferences. currentCity re-emits when that write touches the
     * PREFS_CITY_ACTUAL key that its listener watches.
     */
    override fun setCity(city: String) {
        localRepository.setActualCity(city)
    }

    /**
     * Returns the ids of the rows handed back by the favorites DAO's clearCities call, in the
     * DAO's order.
     */
    override suspend fun getFavoriteProductIds(): List<Long> {
        return appDatabase.getFavoriteDao().clearCities().map { it.id }
    }

    /**
     * Calls deleteAllCities on the same favorites DAO whose cities stream feeds
     * favoriteProductIdsFlow.
     */
    override suspend fun clearCache() {
        appDatabase.getFavoriteDao().deleteAllCities()
    }

    /**
     * In the shared request shape, a null body becomes Success(null) and a body whose isSuccess()
     * is true becomes Success(body). Any other body becomes a Failure with the first server error
     * text, or with "server error " plus the inner code when the error list is empty; an inner
     * code of 5 gives "server error 5".
     */
    override suspend fun loadOperations(): Result<OperationsResponse?> {
        return try {
            val resp = profileService.getOperations()
            // requestProcessor sees every non-null body, failed ones included, before the body is
            // classified.
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the calling coroutine actually cancels instead of
            // receiving a Failure. Any other throwable is passed to requestProcessor, logged and
            // returned as a Failure.
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Follows the same request shape as loadOperations, applied to the referral info endpoint.
     */
    override suspend fun loadReferralInfo(): Result<UserReferralResponse?> {
        return try {
            val resp = profileService.getReferralInfo()
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Passes the card number unchanged. A server rejection comes back as a Failure carrying the
     * server's first error message.
     */
    override suspend fun addDiscountCard(number: String): Result<SimpleResponse?> {
        return try {
            val resp = profileService.addDiscountCard(number)
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Follows the same shape, forwarding the phone string without any formatting.
     */
    override suspend fun changePhone(phone: String): Result<SimpleResponse?> {
        return try {
            val resp = profileService.changePhone(phone)
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Follows the same shape, forwarding the password string as given.
     */
    override suspend fun changePassword(password: String): Result<SimpleResponse?> {
        return try {
            val resp = profileService.changePassword(password)
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Forwards notificationType to updateNotificationType. Success tells the caller that the
     * server accepted the switch.
     */
    override suspend fun updatePushNotificationSwitcher(notificationType: String): Result<SimpleResponse?> {
        return try {
            val resp = profileService.updateNotificationType(notificationType)
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Runs the shared shape first and keeps the Result so the bonus state can be reset before it
     * is returned.
     */
    override suspend fun logout(): Result<ResponseLogout?> {
        val result = try {
            val resp = profileService.logout()
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
        // Success includes a null body, so a logout that returns no body still clears the fetched
        // balance. A Failure leaves bonusesBalanceState untouched.
        if (result is Result.Success) {
            bonusesBalanceState.value = null
        }
        return result
    }

    /**
     * Updates bonusesBalanceState instead of returning anything. Success stores data.points, which
     * may itself be null. Failure resets the state to null, so bonusesBalance falls back to the
     * profile's loyaltyPoints.
     */
    override suspend fun refreshBonusesBalance() {
        val result = try {
            val resp = profileService.getBonusesBalance()
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
        when (result) {
            is Result.Success -> bonusesBalanceState.value = result.value!!.data?.points
            is Result.Failure -> {
                // Thrown errors were already logged in the catch. Server-side failures built from
                // the response are logged only here.
                Logger.logDebugThrowable(result.error)
                bonusesBalanceState.value = null
            }
        }
    }

    override suspend fun updateSubscription(
        type: CheckableItem.SubscriptionType,
        enabled: Boolean
    ): Result<UserSubscribeResponse?> {
        // Builds a single-entry map keyed by the subscription type's key. For example, enabled
        // true yields {key: "true"}.
        val params = LinkedHashMap<String, String>()
        // enabled.toString() sends the text "true" or "false" as the value.
        params[type.key] = enabled.toString()
        return try {
            val resp = profileService.updateSubscriptions(params)
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Forwards the four fields positionally. The birth date and language are plain strings, so
     * their format is whatever the caller supplies.
     */
    override suspend fun updateUserData(user_first_name: String, user_last_name: String, user_birth_date: String, user_language: String): Result<SimpleResponse?> {
        return try {
            val resp = profileService.updateUserData(user_first_name, user_last_name, user_birth_date, user_language)
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Uploads one prepared multipart part. The part name and media type come from the caller.
     */
    override suspend fun uploadFile(part: MultipartBody.Part): Result<SimpleResponse?> {
        return try {
            val resp = profileService.uploadFile(part)
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Reads the current subscription flags. It returns the same response type that
     * updateSubscription returns.
     */
    override suspend fun loadSubscription(): Result<UserSubscribeResponse?> {
        return try {
            val resp = profileService.getSubscriptions()
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Follows the same shape with no arguments. A non-success response becomes a Failure with the
     * server's message.
     */
    override suspend fun checkCard(): Result<ResponseCheckCard?> {
        return try {
            val resp = profileService.checkCard()
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Follows the same shape for loyalty program info.
     */
    override suspend fun loadLoyaltyProgram(): Result<ResponseLoyaltyProgramInfo?> {
        return try {
            val resp = profileService.getLoyaltyProgramInfo()
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Follows the same shape for the user's discount card.
     */
    override suspend fun loadDiscountCard(): Result<ResponseGetDiscountCard?> {
        return try {
            val resp = profileService.getDiscountCard()
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Follows the same shape for the profile banners.
     */
    override suspend fun loadProfileBanners(): Result<ResponseProfileBanners?> {
        return try {
            val resp = profileService.getProfileBanners()
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Requests the given page and passes linkRaw through unchanged, including null.
     */
    override suspend fun loadFavoriteProducts(page: Int, linkRaw: String?): Result<FavoritesProductsResponse?> {
        return try {
            // The page size is fixed at 100, so callers advance only the page number.
            val resp = profileService.getFavoriteProducts(page, 100, linkRaw)
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Calls syncProfile(true) without any Result wrapping, so whatever it throws reaches the
     * caller.
     */
    override suspend fun syncProfile() {
        profileService.syncProfile(true)
    }

    override suspend fun syncFavoriteProducts() {
        // Returns without a request for users who are not logged in, according to the preferences
        // flag.
        if (!isUserAuthorized()) return
        val result = try {
            val resp = profileService.getFavorites()
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
        when (result) {
            is Result.Success -> {
                // A null data or favorites list leaves the stored favorites unchanged. An empty
                // list is still passed to saveCities.
                val favorites = result.value!!.data?.favorites
                if (favorites != null) {
                    // The DAO write runs on the IO dispatcher, so the calling dispatcher is not
                    // blocked by the insert.
                    withContext(Dispatchers.IO) {
                        appDatabase.getFavoriteDao().saveCities(favorites.map { FavoriteProductEntity(it) })
                    }
                }
            }
            is Result.Failure -> Logger.logDebugThrowable(result.error)
        }
    }

    /**
     * Clears only the profile table. Favorites are handled separately by clearCache.
     */
    override suspend fun deleteAllCached() {
        withContext(Dispatchers.IO) {
            appDatabase.getProfileDao().clearProfile()
        }
    }

    /**
     * Converts the domain profile back to a row and writes it on IO. The profile flow then
     * re-emits from the DAO.
     */
    override suspend fun saveProfile(profile: UserProfileEntity) {
        withContext(Dispatchers.IO) {
            appDatabase.getProfileDao().updateProfile(profile.toEntity())
        }
    }

    /**
     * Example: a last request at 1,000,000 ms and a current time of 1,200,000 ms give an elapsed
     * time of 200,000 ms. That is under the 300,000 ms TTL, so with a stored row and force false
     * the cached profile is returned with no request.
     */
    override suspend fun refreshProfile(force: Boolean): Result<UserProfileEntity> {
        val updatedAt = localRepository.getLastProfileRequestTime()
        val elapsed = System.currentTimeMillis() - updatedAt
        // The stored row is read before the freshness check, so a missing row forces a network
        // fetch even inside the TTL.
        val cached = withContext(Dispatchers.IO) { appDatabase.getProfileDao().fetchProfile() }
        // Берём профиль из базы, если он свежий и принудительное обновление не запрошено
        if (cached != null && !force && updatedAt != 0L && elapsed < PROFILE_CACHE_TTL) {
            return Result.Success(cached.toDomainProfile())
        }
        val result = try {
            val resp = profileService.getProfile()
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
        // A Failure returns early with its own error. A Success whose data is null reaches the
        // elvis and returns a Failure wrapping a NullPointerException.
        val data = when (result) {
            is Result.Success -> result.value!!.data
            is Result.Failure -> {
                Logger.logDebugThrowable(result.error)
                return Result.Failure(result.error)
            }
        } ?: return Result.Failure(NullPointerException("UserProfileApi is null"))

        // The fetch time is stored only after usable data arrives, so failed fetches do not
        // restart the TTL window.
        localRepository.setLastProfileRequestTime(System.currentTimeMillis())
        localRepository.setGroupCache(data.groupCache)
        localRepository.setGroupCacheName(data.groupCacheName)
        // Sets the clientId and goldId properties imported from the plugin package. The numeric id
        // becomes a string by concatenation with an empty string.
        clientId = "" + data.id
        localRepository.setUserId(data.id.toString())
        goldId = data.goldId
        localRepository.setLoyaltyId(data.qrLoyaltyCardNumber)
        localRepository.setDeliveryAccess(data.isDeliveryAccess)
        // The gold_id and client_id values go to both Firebase Analytics and the Yandex Metrica
        // reporter, in matching pairs.
        SimpleApplication.mFirebaseAnalytics.setUserProperty("gold_id", data.goldId)
        reportYandexMetricaProperty("gold_id", data.goldId)
        SimpleApplication.mFirebaseAnalytics.setUserProperty("client_id", "" + data.id)
        reportYandexMetricaProperty("client_id", "" + data.id)
        // Age is reported only when it is non-empty. For a null or empty age, no age property is
        // sent.
        val age: CharSequence? = data.age
        if (!age.isNullOrEmpty()) {
            SimpleApplication.mFirebaseAnalytics.setUserProperty("age", data.age)
            reportYandexMetricaProperty("age", data.age)
        }
        localRepository.setUserId("" + data.id)
        // When groupCache is null, neither the prive property nor the user tag is touched.
        // Otherwise a groupCache containing "prive" reports "1" and tags the user as prive, and
        // any other value reports "0" and removes the user tag.
        if (data.groupCache != null) {
            SimpleApplication.mFirebaseAnalytics.setUserProperty(
                "is_prive_client",
                if (data.groupCache.contains("prive")) "1" else "0"
            )
            reportYandexMetricaProperty(
                "is_prive_client",
                if (data.groupCache.contains("prive")) "1" else "0"
            )
            if (data.groupCache.contains("prive")) {
                localRepository.addTag("user", "prive")
            } else {
                localRepository.removeTag("user")
            }
        }
        // The event gets a prive flag computed the same way, with "0" when groupCache is null.
        eventAuthUserProfileData(
            if (data.groupCache != null && data.groupCache.contains("prive")) "1" else "0",
            data.isDeliveryAccess,
            data.loyalty_points,
            data.segmentId
        )
        // The API data is converted to a row and written through the DAO, so the profile flow
        // re-emits. The returned domain object is mapped from that same row.
        val entity = data.fromApi()
        appDatabase.getProfileDao().updateProfile(entity)
        return Result.Success(entity.toDomainProfile())
    }

    /**
     * Makes the same request as refreshBonusesBalance but returns the raw Result and leaves
     * bonusesBalanceState untouched.
     */
    override suspend fun fetchBonusesBalance(): Result<ResponseBonusesBalance?> {
        return try {
            val resp = profileService.getBonusesBalance()
            if (resp != null) requestProcessor.handleResponse(resp)
            when {
                resp == null -> Result.Success(resp)
                resp.isSuccess() -> Result.Success(resp)
                else -> Result.Failure(
                    Exception(resp.getErrors().firstOrNull() ?: "server error ${resp.getInnerCode()}")
                )
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            requestProcessor.handleThrowable(t)
            Logger.logDebugThrowable(t)
            Result.Failure(t)
        }
    }

    /**
     * Delegates to the API's clearData with no Result wrapping, so exceptions propagate to the
     * caller.
     */
    override suspend fun clearData() {
        profileService.clearData()
    }

    companion object {
        /**
         * Five minutes, or 300,000 ms: the window in which refreshProfile serves the stored
         * profile without a request.
         */
        private val PROFILE_CACHE_TTL = TimeUnit.MINUTES.toMillis(5L)
    }


    class ProductFlowMapper(
        private val flow: Flow<ProfileWithManager?>,
    ) : Flow<UserProfileEntity?> {
        override suspend fun collect(collector: FlowCollector<UserProfileEntity?>) {
            // Each collect starts a new upstream collection, wrapped by a collector that maps
            // values before emitting them downstream.
            flow.collect(ProductFlowCollector(collector))
        }

        class ProductFlowCollector(
            private val collector: FlowCollector<UserProfileEntity?>,
        ) : FlowCollector<ProfileWithManager?> {
            override suspend fun emit(value: ProfileWithManager?) {
                val entity = value?.toDomainProfile()
                collector.emit(entity)
            }
        }
    }

    /**
     * Maps each string to whether it is non-null and non-empty, the same rule as the map on
     * hasTokenFlow. For example, null and "" become false, and "a" becomes true.
     */
    class NonEmptyFlow(
        private val flow: Flow<String?>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(NonEmptyCollector(collector))
        }

        class NonEmptyCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                collector.emit(!value.isNullOrEmpty())
            }
        }
    }

    /**
     * Maps each profile to its loyaltyPoints and a missing profile to null, matching
     * profileBonuses.
     */
    class MappedIdFlow(
        private val flow: Flow<UserProfileEntity?>,
    ) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            flow.collect(MappedIdCollector(collector))
        }

        class MappedIdCollector(
            private val collector: FlowCollector<Int?>,
        ) : FlowCollector<UserProfileEntity?> {
            override suspend fun emit(value: UserProfileEntity?) {
                collector.emit(value?.loyaltyPoints)
            }
        }
    }

    class NullableIntCombiner {
        /**
         * Follows the same rule as the bonusesBalance combine. If flag is false the result is
         * null; otherwise first wins and second is the fallback, so (null, 40, true) gives 40 and
         * (10, 40, true) gives 10.
         */
        suspend fun combine(first: Int?, second: Int?, flag: Boolean): Int? {
            return if (flag) first ?: second else null
        }
    }

    /**
     * An inner class, so it can reach the enclosing repository's appDatabase.
     */
    private inner class FavoriteInsertion(
        private val list: ArrayList<Long>,
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // Builds one favorite row per id and writes them all in a single saveCities call.
            val favoriteEntities = list.map { id ->
                FavoriteProductEntity(id)
            }
            appDatabase.getFavoriteDao().saveCities(favoriteEntities)
        }
    }

    /**
     * Maps each list of favorite rows to their ids in list order, matching favoriteProductIdsFlow.
     */
    class FavoriteIdsFlow(
        private val flow: Flow<List<FavoriteProductEntity>>,
    ) : Flow<List<Long>> {
        override suspend fun collect(collector: FlowCollector<List<Long>>) {
            flow.collect(FavoriteIdsCollector(collector))
        }

        class FavoriteIdsCollector(
            private val collector: FlowCollector<List<Long>>,
        ) : FlowCollector<List<FavoriteProductEntity>> {
            override suspend fun emit(value: List<FavoriteProductEntity>) {
                val ids = value.map(FavoriteProductEntity::id)
                collector.emit(ids)
            }
        }
    }
}
