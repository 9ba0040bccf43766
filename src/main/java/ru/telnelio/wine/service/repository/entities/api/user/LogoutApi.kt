/*
 * Gson model of a logout response whose result falls back to an empty string.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import com.google.gson.annotations.SerializedName

data class LogoutApi(
    @SerializedName("result")
    val result: String = ""
)
