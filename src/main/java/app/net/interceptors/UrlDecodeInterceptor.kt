package app.net.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class UrlDecodeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val encodedUrl = request.url.toString()
        // URLDecoder turns '+' into a space and throws IllegalArgumentException on a malformed '%'
        // escape, so '+', lone '%' and encoded '&' and '+' are escaped once more before decoding.
        val decodedUrl = URLDecoder.decode(
            encodedUrl.replace(Regex("%(?![0-9A-Fa-f]{2})|%(?=2[6Bb])"), "%25").replace("+", "%2B"),
            StandardCharsets.UTF_8.name()
        )
        val modifiedRequest = request.newBuilder()
            .url(decodedUrl)
            .build()
        return chain.proceed(modifiedRequest)
    }
}
