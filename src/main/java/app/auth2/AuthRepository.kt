/*
 * Declares the sign-in calls as suspend functions that wrap responses in an app Result. Every call
 * except fetchUserData and fetchSystemLog answers with a ResponseSignIn.
 */
package app.auth2

import app.result.Result
import ru.telnelio.wine.service.api.responses.user.auth.ResponseSignIn
import ru.telnelio.wine.service.api.responses.user.auth.ResponseSignInData
import ru.telnelio.wine.service.api.responses.user.auth.ResponseSystemLog

interface AuthRepository {
    suspend fun signIn(login: String, password: String): Result<ResponseSignIn>
    suspend fun signInByCode(login: String, password: String, code: String): Result<ResponseSignIn>
    suspend fun requestPasswordReset(phone: String, token: String): Result<ResponseSignIn>
    /**
     * Sends login and password together with two codes, the agreement flag and a referral string
     * in one call.
     */
    suspend fun signInExtended(
        login: String,
        password: String,
        code: String,
        confirmCode: String,
        agreed: Boolean,
        referral: String
    ): Result<ResponseSignIn>
    /**
     * Signs in with a token issued by the named provider.
     */
    suspend fun signInSocial(provider: String, token: String): Result<ResponseSignIn>
    suspend fun fetchUserData(): Result<ResponseSignInData>
    suspend fun fetchSystemLog(): Result<ResponseSystemLog>
    suspend fun register(login: String, password: String): Result<ResponseSignIn>
    suspend fun requestCode(phone: String): Result<ResponseSignIn>
    suspend fun changePassword(login: String, password: String, code: String): Result<ResponseSignIn>
}
