/*
 * Sheet state, made of the rows to draw and the profile they were built from.
 */
package notificationchannels

import app.user.UserProfileEntity

data class SelectNotificationChannelState(
    val items: List<SelectNotificationTypeItem>,
    val profile: UserProfileEntity? = null
)
