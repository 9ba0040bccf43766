/*
 * Checks each response for a "new-user-hash" header. When it is present, the hash is stored as the
 * token, the logged-out flag is cleared, and the request is repeated once with that hash in
 * X-User-Hash. When it is absent, a status above 300 is reported to MessageProcessService and,
 * from a coroutine, to the error DataSource.
 */
package app.net.interceptors

import android.content.Context
import android.content.Intent
import app.local.AppPreferences
import app.ui.base.DataSource
import app.ui.base.ErrorMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import ru.telnelio.wine.service.MessageProcessService

class UserHashInterceptor(
    private val context: Context,
    private val localRepository: AppPreferences,
    private val errorBus: DataSource
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalResponse: Response = chain.proceed(chain.request())
        var newUserHash = originalResponse.header("new-user-hash")
        if (newUserHash != null) {
            localRepository.setLogOut(false)
            localRepository.token = newUserHash

            // Repeat the request with the hash issued by the server
            val modifiedRequest = chain.request().newBuilder()
                .header("X-User-Hash", newUserHash)
                .build()
            // The first response is closed before the retry so that its connection is released;
            // the retried response is returned without any status check.
            originalResponse.close()
            originalResponse = chain.proceed(modifiedRequest)
        } else {
            // Only codes above 300 match. For example, 404 or 500 starts the service and posts
            // NetworkError, while 204 or 300 passes through silently.
            if (originalResponse.code != 200 && originalResponse.code > 300) {
                context.startService(
                    Intent(
                        context.applicationContext,
                        MessageProcessService::class.java
                    ).putExtra("error_code", originalResponse.code)
                )

                GlobalScope.launch {
                    errorBus.loadData(ErrorMessage.NetworkError(originalResponse.code))
                }
            }
        }
        return originalResponse
    }
}
