package entities

import app.ui.text.TextResource

/**
 * One row of the support chat. viewType picks the row: 0 operator message, 1 own message,
 * 2 day separator, 3 operator photo, 4 own photo; content is the message (HTML) or the photo URL.
 */
data class ChatEntity(
    val content: String?,
    val title: String?,
    val date: TextResource?,
    val viewType: Int
)
