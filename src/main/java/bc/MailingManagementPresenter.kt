/*
 * Loads the user's mailing settings through ProfileRepository and passes them or the error text to
 * the view. It sends a change for one mailing type, chosen by key, or for all three in turn. Each
 * request runs on a main-thread scope that is cancelled when the view detaches.
 */
package bc

import app.favorite.flow.ProfileRepository
import app.result.Result
import app.subscription.CheckableItem.SubscriptionType
import base.MvpPresenter
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Loads the user's mailings and sends each change: one mailing by its key, or all three at once.
 */
class MailingManagementPresenter @Inject constructor(
    private val profileRepository: ProfileRepository
) : MvpPresenter<MailingManagementView>() {

    private val scope = MainScope()
    /**
     * The three types updateAllSubscriptions sends, in this order; updateSubscription accepts only
     * keys found here.
     */
    private val types = listOf(SubscriptionType.PromoSubscribers, SubscriptionType.LongreadSubscribers, SubscriptionType.PlSubscribers)

    fun loadSubscriptions() {
        scope.launch {
            when (val result = profileRepository.loadSubscription()) {
                is Result.Success -> result.value?.data?.data?.let { view?.showSubscriptions(it) }
                is Result.Failure -> view?.showError(result.error.message.orEmpty())
            }
        }
    }

    fun updateSubscription(key: String, value: String) {
        // first throws inside the coroutine when no type has this key; toBoolean treats only
        // "true", in any letter case, as true, so "1" sends false.
        scope.launch { send(types.first { it.key == key }, value.toBoolean()) }
    }

    fun updateAllSubscriptions(value: String) {
        // The sends run one after another in a single coroutine. A failed one shows its error and
        // the loop goes on with the next type.
        scope.launch { types.forEach { send(it, value.toBoolean()) } }
    }

    private suspend fun send(type: SubscriptionType, enabled: Boolean) {
        val result = profileRepository.updateSubscription(type, enabled)
        // A success shows nothing; only a failure reaches the view.
        if (result is Result.Failure) view?.showError(result.error.message.orEmpty())
    }

    override fun detachView() {
        super.detachView()
        scope.cancel()
    }
}
