/*
 * Declares the Retrofit endpoints for the signed-in user's profile, bonuses, subscriptions,
 * discount card, favourites and purchases. The paths are relative, so they resolve against the
 * base URL of the Retrofit instance that builds this interface. Each suspend function returns the
 * parsed body directly. Retrofit throws HttpException on a non-2xx reply, so callers meet failures
 * as exceptions.
 */
package app.backend

import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.favorites.FavoritesResponse
import ru.telnelio.wine.service.api.responses.operations.OperationsResponse
import ru.telnelio.wine.service.api.responses.product.FavoritesProductsResponse
import ru.telnelio.wine.service.api.responses.profile.UserSubscribeResponse
import ru.telnelio.wine.service.api.responses.profile.referral.UserReferralResponse
import ru.telnelio.wine.service.api.responses.user.ResponseBonusesBalance
import ru.telnelio.wine.service.api.responses.user.ResponseLogout
import ru.telnelio.wine.service.api.responses.user.ResponseProfile
import ru.telnelio.wine.service.api.responses.user.ResponseProfileBanners
import ru.telnelio.wine.service.api.responses.user.discount.ResponseCheckCard
import ru.telnelio.wine.service.api.responses.user.discount.ResponseGetDiscountCard
import ru.telnelio.wine.service.api.responses.user.discount.ResponseLoyaltyProgramInfo
import ru.telnelio.wine.service.api.responses.you_purchaises.YouPurchasesResponse

interface ProfileApi {

    @GET("api/v3/user/profile/")
    suspend fun getProfile(): ResponseProfile

    /**
     * The Boolean goes out as the form field sync=true or sync=false, and the reply is parsed as a
     * whole profile.
     */
    @FormUrlEncoded
    @POST("api/v3/user/profile/sync/")
    suspend fun syncProfile(@Field("sync") sync: Boolean): ResponseProfile

    /**
     * Shares its path with getProfile: this POST sends the four fields form-encoded, while the GET
     * above reads the profile.
     */
    @FormUrlEncoded
    @POST("api/v3/user/profile/")
    suspend fun updateUserData(
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("birth_date") birthDate: String,
        @Field("language") language: String
    ): SimpleResponse

    /**
     * The part is sent as the caller built it; its MultipartBody.Part carries its own form name
     * and content type.
     */
    @Multipart
    @POST("api/v3/user/profile/photo/")
    suspend fun uploadFile(@Part file: MultipartBody.Part): SimpleResponse

    @FormUrlEncoded
    @POST("api/v3/user/phone/")
    suspend fun changePhone(@Field("phone") phone: String): SimpleResponse

    @FormUrlEncoded
    @POST("api/v3/user/password/")
    suspend fun changePassword(@Field("password") password: String): SimpleResponse

    @FormUrlEncoded
    @POST("api/v3/user/notification_type/")
    suspend fun updateNotificationType(@Field("notification_type") notificationType: String): SimpleResponse

    /**
     * logout and clearData both POST without a body, so the path alone picks the action.
     */
    @POST("api/v3/user/logout/")
    suspend fun logout(): ResponseLogout

    @POST("api/v3/user/profile/clear/")
    suspend fun clearData(): SimpleResponse

    @GET("api/v3/user/operations/")
    suspend fun getOperations(): OperationsResponse

    @GET("api/v3/user/referral/")
    suspend fun getReferralInfo(): UserReferralResponse

    @GET("api/v3/user/bonuses/")
    suspend fun getBonusesBalance(): ResponseBonusesBalance

    @GET("api/v3/user/subscriptions/")
    suspend fun getSubscriptions(): UserSubscribeResponse

    /**
     * Each map entry becomes one form field, so the caller picks which subscription keys change.
     */
    @FormUrlEncoded
    @POST("api/v3/user/subscriptions/")
    suspend fun updateSubscriptions(@FieldMap params: Map<String, String>): UserSubscribeResponse

    @GET("api/v3/user/discount_card/")
    suspend fun getDiscountCard(): ResponseGetDiscountCard

    /**
     * Pairs with getDiscountCard on the same path; the card number goes out as the number field.
     */
    @FormUrlEncoded
    @POST("api/v3/user/discount_card/")
    suspend fun addDiscountCard(@Field("number") number: String): SimpleResponse

    @GET("api/v3/user/discount_card/check/")
    suspend fun checkCard(): ResponseCheckCard

    @GET("api/v3/user/loyalty_program/")
    suspend fun getLoyaltyProgramInfo(): ResponseLoyaltyProgramInfo

    @GET("api/v3/user/banners/")
    suspend fun getProfileBanners(): ResponseProfileBanners

    /**
     * getFavoriteProducts below uses this same path with page, limit and link query parameters.
     * Retrofit leaves link out of the URL when it is null.
     */
    @GET("api/v3/favorites/")
    suspend fun getFavorites(): FavoritesResponse

    /**
     * Same path as getFavorites, one page of the favourite products.
     */
    @GET("api/v3/favorites/")
    suspend fun getFavoriteProducts(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("link") link: String?
    ): FavoritesProductsResponse

    /**
     * The integer goes out as a query parameter; for example, type 1 requests
     * api/v3/user/purchases/?type=1.
     */
    @GET("api/v3/user/purchases/")
    suspend fun getPurchases(@Query("type") type: Int): YouPurchasesResponse
}
