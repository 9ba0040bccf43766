/*
 * Gson model for the user wine profile: a nullable characteristics list plus new-message info;
 * Java serialization succeeds only if ProfileNewMessages is Serializable too.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import profile.ProfileNewMessages

import java.io.Serializable

@Keep
data class UserWineProfileData(
    @SerializedName("characteristics") val characteristics: List<UserWineProfileApi>?,
    @SerializedName("new_messages") val newMessages: ProfileNewMessages?
) : Serializable
