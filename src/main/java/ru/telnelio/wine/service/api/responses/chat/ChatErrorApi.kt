/*
 * Carries a chat error text from the "error" JSON key, which is null when absent.
 */
package ru.telnelio.wine.service.api.responses.chat

import com.google.gson.annotations.SerializedName

data class ChatErrorApi(
    @SerializedName("error")
    val error: String?
)
