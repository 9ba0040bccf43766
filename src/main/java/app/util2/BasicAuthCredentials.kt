/*
 * Supplies Glide with an HTTP Basic Authorization header value, built on each request from a fixed
 * username and password.
 */
package app.util2

import android.util.Base64
import com.bumptech.glide.load.model.LazyHeaderFactory

open class BasicAuthCredentials(
    private val username: String,
    private val password: String
) : LazyHeaderFactory {
    override fun buildHeader(): String {
        val value = "$username:$password"
        // NO_WRAP keeps the Base64 output on a single line, as a header value needs.
        return "Basic " + Base64.encodeToString(
            value.toByteArray(),
            Base64.NO_WRAP
        )
    }
}
