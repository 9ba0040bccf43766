/*
 * One channel row; itemId is the type string, and diffHash is computed once from all fields at
 * construction.
 */
package notificationchannels

import app.catalog.model.ListItem
import app.ui.text.TextResource

data class SelectNotificationTypeItem(
    val text: TextResource,
    val notificationType: String,
    val isSelected: Boolean,
    val clickEvent: ChannelClickEvent
) : ListItem {
    override val itemId: String = notificationType
    override val diffHash: Int = hashCode()
}
