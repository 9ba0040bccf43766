package bc

import base.MvpView
import ru.telnelio.wine.service.repository.entities.api.user.UserSubscribeApi

/**
 * The mailing management screen: shows the user's mailings, or an error.
 */
interface MailingManagementView : MvpView {
    fun showSubscriptions(data: UserSubscribeApi)
    fun showError(error: String)
}
