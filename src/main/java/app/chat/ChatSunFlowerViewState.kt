package app.chat

/**
 * A fresh state starts loading, with an empty list and no user.
 */
data class ChatSunFlowerViewState(
    val chatItems: List<Any> = emptyList(),
    val isLoading: Boolean = true,
    val isTypingVisible: Boolean = false,
    val userId: String = "",
    val authFlag: Boolean = false
)
