/*
 * Builds the two rows of the notifications list from a user profile: a subscribe row whose
 * subtitle names the active channel, and an about row. Each row carries the UserAction that the
 * view model receives when it is tapped.
 */
package notifications

import ru.telnelio.wine.R

import app.selection.SelectablePositionItem
import app.ui.text.TextResource
import app.user.UserProfileEntity

/**
 * SMS takes priority, so with both flags true the result is "By SMS". With SMS false and push true
 * it is "By push", and with neither it is null.
 */
private fun UserProfileEntity.notificationChannelTitle(): String? {
    if (allowSmsNotification) {
        return "By SMS"
    }
    if (allowPushNotification) {
        return "By push"
    }
    return null
}

fun UserProfileEntity.subscriptionItems(): List<SelectablePositionItem> {
    val subscribeText = TextResource.createResource(R.string.action_subscribe)
    val channelTitle = notificationChannelTitle()
    val lines = listOf(
        SelectablePositionItem(
            icon = null,
            text = subscribeText,
            subtitle = channelTitle?.let { TextResource.createSimple(it) },
            clickEvent = UserAction.OpenSettingsClick
        ),
        SelectablePositionItem(
            icon = null,
            text = TextResource.createResource(R.string.action_about),
            clickEvent = UserAction.InfoClick
        )
    )
    return lines
}
