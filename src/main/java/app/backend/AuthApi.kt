/*
 * Declares the sign-in, registration, auth-config and password-reset endpoints as Retrofit suspend
 * calls. Every POST here is form-encoded, so each @Field becomes a key=value pair in the request
 * body. Several methods share one path and differ only in the fields they send. All calls except
 * the config one return ResponseSignIn.
 */
package app.backend

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import ru.telnelio.wine.service.api.responses.user.auth.ResponseSignIn
import ru.telnelio.wine.service.api.responses.user.auth.ResponseSignInData

interface AuthApi {

    @FormUrlEncoded
    @POST("api/v3/user/auth/phone/")
    suspend fun signInByPhone(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): ResponseSignIn

    @FormUrlEncoded
    @POST("api/v3/user/auth/email/")
    suspend fun signInByEmailWithCode(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("code") code: String
    ): ResponseSignIn

    /**
     * Posts to the same path as signInByPhone but sends a token field instead of a code.
     */
    @FormUrlEncoded
    @POST("api/v3/user/auth/phone/")
    suspend fun signInByPhoneToken(
        @Field("phone") phone: String,
        @Field("token") token: String
    ): ResponseSignIn

    /**
     * The Boolean getSubscriptions is sent under the key "club" as its string form, so true
     * becomes club=true.
     */
    @FormUrlEncoded
    @POST("api/v3/user/register/main/")
    suspend fun registerUser(
        @Field("phone") phone: String,
        @Field("birthday") birthday: String,
        @Field("email") email: String,
        @Field("code") code: String,
        @Field("club") getSubscriptions: Boolean,
        @Field("name") name: String
    ): ResponseSignIn

    @FormUrlEncoded
    @POST("api/v3/user/auth/email/")
    suspend fun signInByEmail(
        @Field("email") email: String,
        @Field("password") password: String,
    ): ResponseSignIn

    @GET("api/v3/user/auth_config/")
    suspend fun getAuthConfig(): ResponseSignInData

    /**
     * Together with requestPasswordReset and resetPassword, this posts to one path. The three
     * calls differ only in their fields: email alone, email with code, or email with password and
     * code.
     */
    @FormUrlEncoded
    @POST("api/v3/user/auth/forgot/")
    suspend fun resetPasswordWithCode(
        @Field("email") email: String,
        @Field("code") code: String,
    ): ResponseSignIn

    @FormUrlEncoded
    @POST("api/v3/user/auth/forgot/")
    suspend fun requestPasswordReset(
        @Field("email") email: String,
    ): ResponseSignIn

    @FormUrlEncoded
    @POST("api/v3/user/auth/forgot/")
    suspend fun resetPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("code") code: String,
    ): ResponseSignIn

}
