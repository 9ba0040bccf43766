package dc

import app.user.UserProfileEntity
import base.MvpView

/**
 * The notification channel screen: shows the user's channel, or an error.
 */
interface NotificationsView : MvpView {
    fun showProfile(profileEntity: UserProfileEntity)
    fun showError(error: String)
}
