/*
 * One wine-profile characteristic as Gson reads it, Serializable so it can be carried inside
 * UserWineProfileData.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class UserWineProfileApi(
    @SerializedName("name") val name: String?,
    @SerializedName("value") val value: Int,
    @SerializedName("score") val score: Double,
    @SerializedName("type") val type: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("text") val text: String?
) : Serializable
