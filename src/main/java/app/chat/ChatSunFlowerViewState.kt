/*
 * Holds the chat screen state: messages, loading and typing flags, the user id and an auth flag,
 * starting as loading.
 */
package app.chat

import entities.ChatEntity

data class ChatSunFlowerViewState(
    val chatItems: List<ChatEntity> = emptyList(),
    val isLoading: Boolean = true,
    val isTypingVisible: Boolean = false,
    val userId: String = "",
    val authFlag: Boolean = false
)
