/*
 * Wraps a single nullable "info" string that Gson reads from or writes to JSON.
 */
package ru.telnelio.wine.service.repository.entities.api.user.authorization

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SystemLogApi(
    @SerializedName("info") val info: String?
)
