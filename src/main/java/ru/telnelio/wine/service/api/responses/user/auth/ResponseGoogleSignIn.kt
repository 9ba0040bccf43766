/*
 * Gson fills accessToken from the "access_token" key of a Google sign-in reply; it is null when
 * the key is absent.
 */
package ru.telnelio.wine.service.api.responses.user.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseGoogleSignIn(
    @SerializedName("access_token") val accessToken: String?
)
