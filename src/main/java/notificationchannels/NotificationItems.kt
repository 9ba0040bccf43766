/*
 * Maps a profile to two rows, SMS first and then push. Each row is marked selected from its allow
 * flag and carries the click event that selects it, and its type string matches the one the view
 * model sends for that channel.
 */
package notificationchannels

import app.user.UserProfileEntity
import app.ui.text.TextResource
import ru.telnelio.wine.R

fun UserProfileEntity.buildItems(): List<SelectNotificationTypeItem> {
    return listOf(
        SelectNotificationTypeItem(
            text = TextResource.createResource(R.string.sms),
            notificationType = "SMS",
            isSelected = allowSmsNotification,
            clickEvent = ChannelClickEvent.SmsClick
        ),
        SelectNotificationTypeItem(
            text = TextResource.createResource(R.string.push_notifications),
            notificationType = "PUSH",
            isSelected = allowPushNotification,
            clickEvent = ChannelClickEvent.PushClick
        )
    )
}
