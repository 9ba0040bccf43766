/*
 * Adds two headers to every request before it continues down the chain: a bearer Authorization
 * header built from the stored gfAuthorization value, and a fixed User-Agent that names the app
 * and the device's Android release.
 */
package app.net.interceptors

import android.os.Build
import app.local.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(
    private val localRepository: AppPreferences,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val modifiedRequest = chain.request().newBuilder().apply {
            header("Authorization", "Bearer ${localRepository.gfAuthorization}")
            header("User-Agent", "StoreApp/1.41.5 (com.example.storeapp, Android ${Build.VERSION.RELEASE})")
        }

        val request = modifiedRequest.build()

        return chain.proceed(request)
    }
}
