/*
 * Wraps each authentication and account call to the backend in a Result, so callers see no thrown
 * errors apart from coroutine cancellation. Every method follows one pattern: call a single
 * AuthApi or SystemApi endpoint, let the ErrorHandler inspect the response, then return Success
 * when isSuccess is set, or a Failure carrying the server's first error text. The sign-in methods
 * also save a returned non-empty token into AppPreferences and clear the EventSource cache before
 * building the Result. Any exception from the call goes through the same ErrorHandler, is logged
 * and becomes a Failure.
 */
package app.auth2

import app.backend.AuthApi
import app.backend.SystemApi
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import app.result.Result
import data.event.EventSource
import java.util.Date
import java.util.concurrent.CancellationException
import ru.telnelio.wine.service.api.responses.user.auth.ResponseSignIn
import ru.telnelio.wine.service.api.responses.user.auth.ResponseSignInData
import ru.telnelio.wine.service.api.responses.user.auth.ResponseSystemLog

/**
 * Keeps no state of its own: the session token and the registration time are written to
 * AppPreferences, where later readers pick them up.
 */
class AuthRepositoryImpl(
    private val backendService: AuthApi,
    private val localRepository: AppPreferences,
    private val requestProcessor: ErrorHandler,
    private val systemApiService: SystemApi,
    private val productDetailsCache: EventSource
) : AuthRepository {

    /**
     * Signs in with phone and password through signInByPhone. When the call succeeds and returns a
     * token, the stored session changes before the caller gets the Result.
     */
    override suspend fun  signIn(login: String, password: String ): Result<ResponseSignIn> {
        return try{
            val response = backendService.signInByPhone(login,password)
            // The token is stored only when isSuccess is true, data is present and the token is
            // neither null nor empty. A failed call, or a success without a token, leaves any
            // previously stored token as it was.
            if (response.isSuccess && response.data != null) {
                if (response.data.token.isNullOrEmpty().not()) {
                    localRepository.token = response.data.token
                    // Clearing happens after the new token is written, and only when a token was
                    // actually stored.
                    productDetailsCache.clearCache()
                }
            }
            when {
                response == null-> Result.Success(response)
                response.let {
                    // handleResponse sees every non-null response, failed ones included, before
                    // isSuccess picks the branch. By then the token has already been saved.
                    requestProcessor.handleResponse(response)
                    it.isSuccess
                } ->{
                    Result.Success(response)
                }
                else -> {
                    // The message is the first server error, or a fallback built from innerCode.
                    // For example, errors ["Invalid code"] gives "Invalid code", while an empty
                    // errors list with innerCode 401 gives "server error 401".
                    Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown before anything else, so the calling coroutine is cancelled
            // normally instead of receiving a Failure. It is neither handled nor logged.
            if (e is CancellationException) throw e
            // Any other throwable, including one raised inside handleResponse, goes to the
            // ErrorHandler, is logged, and is returned as a Failure that wraps the original
            // exception.
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            return Result.Failure(e)
        }
    }

    /**
     * Uses the same token handling and Result mapping as signIn, but sends the credentials
     * together with a code to signInByEmailWithCode.
     */
    override suspend fun signInByCode(
        login: String,
        password: String,
        code: String
    ): Result<ResponseSignIn> {
        return try{
            val response = backendService.signInByEmailWithCode(login,password,code)
            if (response.isSuccess && response.data != null) {
                if (response.data.token.isNullOrEmpty().not()) {
                    localRepository.token = response.data.token
                    productDetailsCache.clearCache()
                }
            }
            when {
                response == null-> Result.Success(response)
                response.let {
                    requestProcessor.handleResponse(response)
                    it.isSuccess
                } ->{
                    Result.Success(response)
                }
                else -> {
                    Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            return Result.Failure(e)
        }
    }

    /**
     * Calls signInByPhoneToken with the phone and token. Unlike the sign-in methods, it never
     * writes the token or clears the cache; it only maps the response.
     */
    override suspend fun requestPasswordReset(phone: String, token: String): Result<ResponseSignIn> {
        return try{
            val response = backendService.signInByPhoneToken(phone,token)
            when {
                response == null-> Result.Success(response)
                response.let {
                    requestProcessor.handleResponse(response)
                    it.isSuccess
                } ->{
                    Result.Success(response)
                }
                else -> {
                    Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            return Result.Failure(e)
        }
    }

    /**
     * Sends all registration fields to registerUser in the given order. On a success with a token,
     * it stores the token, clears the cache and records the registration time.
     */
    override suspend fun signInExtended(
        login: String,
        password: String,
        code: String,
        confirmCode: String,
        agreed: Boolean,
        referral: String
    ): Result<ResponseSignIn> {
        return try{
            val response = backendService.registerUser(login, password, code, confirmCode, agreed, referral)
            if (response.isSuccess && response.data != null) {
                if (response.data.token.isNullOrEmpty().not()) {
                    localRepository.token = response.data.token
                    productDetailsCache.clearCache()
                    // regTime is set only together with a new token, as milliseconds since the
                    // epoch. A failed or tokenless registration keeps the earlier value.
                    localRepository.regTime = Date().time
                }
            }
            when {
                response == null-> Result.Success(response)
                response.let {
                    requestProcessor.handleResponse(response)
                    it.isSuccess
                } ->{
                    Result.Success(response)
                }
                else -> {
                    Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            return Result.Failure(e)
        }
    }

    /**
     * Passes the provider and its token to signInByEmail. A returned session token replaces the
     * stored one in the same way as in signIn.
     */
    override suspend fun signInSocial(provider: String,token: String): Result<ResponseSignIn> {
        return try{
            val response = backendService.signInByEmail(provider, token)
            if (response.isSuccess && response.data != null) {
                if (response.data.token.isNullOrEmpty().not()) {
                    localRepository.token = response.data.token
                    productDetailsCache.clearCache()
                }
            }
            when {
                response == null-> Result.Success(response)
                response.let {
                    requestProcessor.handleResponse(response)
                    it.isSuccess
                } ->{
                    Result.Success(response)
                }
                else -> {
                    Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            return Result.Failure(e)
        }
    }

    /**
     * Calls getAuthConfig and returns ResponseSignInData. Nothing is persisted, whatever the
     * outcome.
     */
    override suspend fun fetchUserData(): Result<ResponseSignInData> {
        return try{
            val response = backendService.getAuthConfig()
            when {
                response == null-> Result.Success(response)
                response.let {
                    requestProcessor.handleResponse(response)
                    it.isSuccess
                } ->{
                    Result.Success(response)
                }
                else -> {
                    Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            return Result.Failure(e)
        }
    }

    /**
     * The only method that uses SystemApi. It shares the same ErrorHandler and failure mapping as
     * the auth calls.
     */
    override suspend fun fetchSystemLog(): Result<ResponseSystemLog> {
        return try{
            val response = systemApiService.getSystemLog()
            when {
                response == null-> Result.Success(response)
                response.let {
                    requestProcessor.handleResponse(response)
                    it.isSuccess
                } ->{
                    Result.Success(response)
                }
                else -> {
                    Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            return Result.Failure(e)
        }
    }

    /**
     * Calls resetPasswordWithCode with login and password and only maps the response. No session
     * state changes, even on success.
     */
    override suspend fun register(login: String, password: String): Result<ResponseSignIn> {
        return try{
            val response = backendService.resetPasswordWithCode(login, password)
            when {
                response == null-> Result.Success(response)
                response.let {
                    requestProcessor.handleResponse(response)
                    it.isSuccess
                } ->{
                    Result.Success(response)
                }
                else -> {
                    Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            return Result.Failure(e)
        }
    }

    /**
     * Sends only the phone to requestPasswordReset. No token is taken from the response, and the
     * cache is left alone.
     */
    override suspend fun requestCode(phone: String): Result<ResponseSignIn> {
        return try{
            val response = backendService.requestPasswordReset(phone)
            when {
                response == null-> Result.Success(response)
                response.let {
                    requestProcessor.handleResponse(response)
                    it.isSuccess
                } ->{
                    Result.Success(response)
                }
                else -> {
                    Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            return Result.Failure(e)
        }
    }

    /**
     * Passes login, password and code to resetPassword. The stored token is not replaced, so an
     * existing session stays as it was after this call.
     */
    override suspend fun changePassword(login: String, password: String, code: String): Result<ResponseSignIn>{
        return try {
            val response = backendService.resetPassword(login, password, code)
            when {
                response == null-> Result.Success(response)
                response.let {
                    requestProcessor.handleResponse(response)
                    it.isSuccess
                } ->{
                    Result.Success(response)
                }
                else -> {
                    Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.innerCode}"))
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logDebugThrowable(e)
            return Result.Failure(e)
        }

    }


}
