/*
 * Declares what callers can get about the signed-in user: flows to collect, plain getters read at
 * once, and suspend calls that load or change data. Most suspend calls return a Result of a
 * nullable response type, so a caller has to handle a null value as well as whatever outcome
 * Result carries. refreshProfile differs, since its Result holds a non-null UserProfileEntity.
 * Calls such as syncProfile, refreshBonusesBalance, clearCache and saveProfile return Unit, so a
 * caller gets no outcome from them directly.
 */
package app.favorite.flow

import app.result.Result
import app.subscription.CheckableItem
import app.user.UserProfileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MultipartBody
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
import ru.telnelio.wine.service.database.entity.CityEntity

/**
 * The signed-in user: profile, city, favourites, bonuses, loyalty card, subscriptions.
 */
interface ProfileRepository {
    /**
     * The type admits null, so collectors must handle a missing profile.
     */
    val profile: Flow<UserProfileEntity?>
    /**
     * The only StateFlow here, so the city list can be read at once through value without
     * collecting.
     */
    val cityFlow: StateFlow<List<CityEntity>>
    /**
     * The balance as a nullable Int; fetchBonusesBalance returns the raw response in a Result
     * instead.
     */
    val bonusesBalance: Flow<Int?>
    val favoriteProductIdsFlow: Flow<List<Long>>
    val currentCity: Flow<String?>
    val hasTokenFlow: Flow<Boolean>
    fun getCacheAgeMillis(): Long
    fun isUserAuthorized(): Boolean
    fun getCityName(): String?
    fun setCity(city: String)
    suspend fun getFavoriteProductIds(): List<Long>
    suspend fun clearCache()
    suspend fun loadOperations(): Result<OperationsResponse?>
    suspend fun loadReferralInfo(): Result<UserReferralResponse?>
    suspend fun addDiscountCard(number: String): Result<SimpleResponse?>
    suspend fun changePhone(phone: String): Result<SimpleResponse?>
    suspend fun changePassword(password: String): Result<SimpleResponse?>
    suspend fun updatePushNotificationSwitcher(notificationType: String): Result<SimpleResponse?>
    suspend fun logout(): Result<ResponseLogout?>
    suspend fun refreshBonusesBalance()
    /**
     * isChecked is the new state for the given subscription type.
     */
    suspend fun updateSubscription(subscriptionType: CheckableItem.SubscriptionType, isChecked: Boolean): Result<UserSubscribeResponse?>
    /**
     * All four values, the birth date included, are passed as strings.
     */
    suspend fun updateUserData(user_first_name: String, user_last_name: String, user_birth_date: String, user_language: String): Result<SimpleResponse?>
    suspend fun uploadFile(part: MultipartBody.Part): Result<SimpleResponse?>
    suspend fun loadSubscription(): Result<UserSubscribeResponse?>
    suspend fun checkCard(): Result<ResponseCheckCard?>
    suspend fun loadLoyaltyProgram(): Result<ResponseLoyaltyProgramInfo?>
    suspend fun loadDiscountCard(): Result<ResponseGetDiscountCard?>
    suspend fun loadProfileBanners(): Result<ResponseProfileBanners?>
    suspend fun loadFavoriteProducts(page: Int, linkRaw: String?): Result<FavoritesProductsResponse?>
    suspend fun syncProfile()
    suspend fun syncFavoriteProducts()
    suspend fun deleteAllCached()
    suspend fun saveProfile(profile: UserProfileEntity)
    suspend fun refreshProfile(force: Boolean): Result<UserProfileEntity>
    suspend fun fetchBonusesBalance(): Result<ResponseBonusesBalance?>
    suspend fun clearData()
}
