/*
 * Holds a social-network authorization payload that Gson maps using the keys in its annotations,
 * with every property nullable so absent keys stay null.
 */
package ru.telnelio.wine.service.repository.entities.api.user.authorization

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets the object go through Java serialization; userId is the only var, so it alone
 * can be reassigned after parsing.
 */
@Keep
data class UserSocialNetworkAuthorizationApi(
    @SerializedName("token") val token: String?,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("user_id") var userId: String?,
    @SerializedName("socservice") val socservice: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("needCodes") val needCodes: List<String>?,
    @SerializedName("needMessage") val needMessage: String?
) : Serializable
