/*
 * Holds one parsed chat message, in which every text field is nullable but direction is a plain
 * Int.
 */
package ru.telnelio.wine.service.api.responses.chat

import com.google.gson.annotations.SerializedName

data class ChatDataApi(
    @SerializedName("message")
    val message: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("direction")
    val direction: Int,
    @SerializedName("type")
    val type: String?,
    @SerializedName("agent_name")
    val agentName: String?
)
