/*
 * Holds the single "message" string Gson reads from JSON; null when the key is absent.
 */
package ru.telnelio.wine.service.api.responses

import com.google.gson.annotations.SerializedName

data class SimpleMessageApi(
    @field:SerializedName("message")
    val message: String?
)
