/*
 * Carries a sign-in response parsed by Gson, where the text fields may be null and the two flags
 * are plain Booleans.
 */
package ru.telnelio.wine.service.repository.entities.api.user.authorization

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from removing or renaming this class, which Gson's reflective key
 * mapping depends on.
 */
@Keep
data class SignInApi(
    @SerializedName("token") val token: String?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("message") var message: String?,
    @SerializedName("needReg") var needReg: Boolean,
    @SerializedName("needDesktop") var needDesktop: String?,
    @SerializedName("need_code") var needCode: Boolean,
    @SerializedName("code_for_test") var codeForTest: String?
)
