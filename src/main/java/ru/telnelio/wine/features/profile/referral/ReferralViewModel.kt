package ru.telnelio.wine.features.profile.referral

import app.catalog.model.ListItem
import app.favorite.flow.ProfileRepository
import app.local.AppPreferences
import app.logging.Logger
import app.result.Result
import app.push.PushNotificationRepository
import app.referral.ReferralProgramViewState
import app.referral.toReferralStats
import app.referral.toReferralUser
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import referral.ReferralDataItem
import ru.telnelio.wine.utils.plugin.eventReferralScreenAppear

class ReferralViewModel(
    override var localRepository: AppPreferences,
    private val profileRepository: ProfileRepository,
    pushNotificationRepository: PushNotificationRepository
) : BaseViewModel<ReferralProgramViewState>() {

    private val cartBadgeCount: Flow<Int> =
        localRepository.getPreferenceIntegerChange("CART_BADGE_COUNT", true, 0).asFlow()

    override fun getDefaultState(): ReferralProgramViewState = ReferralProgramViewState()

    /**
     * Errors leave the screen state as it was.
     */
    override fun mapError(event: ErrorState): ReferralProgramViewState {
        return currentState
    }

    override fun mapEvent(event: ViewEvent): ReferralProgramViewState {
        return when (event) {
            is ReferralEvent -> reduce(event)
            else -> currentState
        }
    }

    private fun reduce(
        event: ReferralEvent
    ): ReferralProgramViewState = when (event) {
        is ReferralEvent.OnLoaded -> currentState.copy(isLoaded = event.isLoaded)
        is ReferralEvent.OnUnreadMessagesCountChanged -> currentState.copy(unreadMessagesCount = event.count)
        is ReferralEvent.OnCountProductChanged -> currentState.copy(cartCount = event.count)
        is ReferralEvent.OnDataLoaded -> {
            val referral = event.data
            val stats = referral.toReferralStats()

            // Runs inside the reducer, so it fires once per OnDataLoaded. The counts are sent as
            // strings.
            eventReferralScreenAppear(
                friendsInvited = stats.totalCount.toString(),
                friendsPurchased = stats.activeCount.toString(),
                creditsAccrued = stats.totalRevenue.toString()
            )

            val referralsItems = referral.referrals
                ?.users
                ?.map { it.toReferralUser() }
                .orEmpty()

            val list = mutableListOf<ListItem>()
            // The stats item always comes first. If referrals or users is null, the list holds
            // only stats.
            list.add(stats)
            list.addAll(referralsItems)

            currentState.copy(
                urlReferralRules = referral.urlReferralRules,
                urlReferralText = stats.messages?.text,
                items = list.toList(),
                isInviteButtonVisible = !referral.limitReached && referral.referralLink?.isEmpty() != true,
                referralLink = referral.referralLink
            )
        }
    }

    interface ViewModelProvider {
        fun getViewModel(): ReferralViewModel
    }

    /**
     * Must stay below cartBadgeCount, which is read here and is initialised in declaration order.
     */
    init {
        // Sent before the fetch starts so the empty state shows while loading.
        sendEvent(ReferralEvent.OnLoaded(false))
        scope.launch {
            when (val result = profileRepository.loadReferralInfo()) {
                is Result.Success -> {
                    val data = result.value?.data
                    // On success, loading ends even if data is null. In that case items keep their
                    // default value.
                    sendEvent(ReferralEvent.OnLoaded(true))
                    data?.let { sendEvent(ReferralEvent.OnDataLoaded(it)) }
                }
                is Result.Failure -> {
                    Logger.logDebugThrowable(result.error)
                    // On failure, the error is only logged. Loading ends and the rest of the state
                    // is unchanged.
                    sendEvent(ReferralEvent.OnLoaded(true))
                }
            }
        }

        cartBadgeCount.onEach { sendEvent(ReferralEvent.OnCountProductChanged(it)) }
            .launchIn(scope)

        pushNotificationRepository.messageFlow
            .distinctUntilChanged()
            .onEach { list -> sendEvent(ReferralEvent.OnUnreadMessagesCountChanged(list.count { !it.isRead })) }
            .launchIn(scope)
    }
}
