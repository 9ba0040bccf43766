package ru.telnelio.wine.features.loyalty

import app.result.Result
import app.favorite.flow.ProfileRepository
import app.local.AppPreferences
import app.loyalty.data.LoyaltyCardArguments
import app.loyalty.data.toOperation
import app.loyalty.data.toUserDiscount
import app.logging.Logger
import app.push.PushNotificationRepository
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import ru.telnelio.wine.utils.plugin.eventLoyaltyCardScreenAppear

class LoyaltyViewModel(
    override var localRepository: AppPreferences,
    private val profileRepository: ProfileRepository,
    private val loyaltyCardArguments: LoyaltyCardArguments?,
    pushNotificationRepository: PushNotificationRepository,
) : BaseViewModel<LoyaltyCardViewState>() {

    override fun getDefaultState(): LoyaltyCardViewState = LoyaltyCardViewState()

    private val cartBadgeCount =
        localRepository.getPreferenceIntegerChange("CART_BADGE_COUNT", true, 0).asFlow()

    init {
        sendEvent(LoyaltyEvent.OnLoaded(false))
        scope.launch {
            val card = profileRepository.loadDiscountCard()
            when (card) {
                is Result.Failure -> {
                    Logger.logDebugThrowable(card.error)
                    sendEvent(LoyaltyEvent.OnLoaded(true))
                    return@launch
                }

                is Result.Success -> {
                    sendEvent(LoyaltyEvent.OnLoaded((true)))
                    sendEvent(LoyaltyEvent.OnLoyaltyCardLoaded(card.value?.data ?: return@launch))
                }
            }
            val operations = profileRepository.loadOperations()
            when (operations) {
                is Result.Failure -> Logger.logDebugThrowable(operations.error)
                is Result.Success -> {
                    sendEvent(LoyaltyEvent.OnOperationsLoaded(operations.value?.data ?: return@launch))
                }
            }
        }
        cartBadgeCount.onEach {
            sendEvent(LoyaltyEvent.OnCountProductChanged(it))
        }.launchIn(scope)
        pushNotificationRepository.messageFlow.distinctUntilChanged().onEach { list ->
            sendEvent(LoyaltyEvent.OnUnreadMessagesCountChanged(list.filterNot { it.isRead }.size))
        }.launchIn(scope)
        profileRepository.profile
            .filterNotNull()
            .onEach {
                sendEvent(
                        LoyaltyEvent.OnUserLoaded(
                        it
                    )
                )
            }
            .launchIn(scope)
    }

    override fun mapError(event: ErrorState): LoyaltyCardViewState = currentState

    override fun mapEvent(event: ViewEvent): LoyaltyCardViewState {
        return when (event) {
            is LoyaltyEvent -> reduceEvent(event)
            is LoyaltyUiEvent -> reduceUiEvent(event)
            else -> currentState
        }
    }

    private fun reduceEvent(event: LoyaltyEvent): LoyaltyCardViewState {
        return when (event) {
            is LoyaltyEvent.OnLoaded -> currentState.copy(isLoaded = event.isLoaded)
            is LoyaltyEvent.OnOperationsLoaded -> currentState.copy(
                isOperationsLoaded = true,
                alarmBonuses = event.data.messages?.alarmBonuses ?: "",
                operations = event.data.bonuses?.map {
                    it.toOperation()
                } ?: emptyList(),
            )

            is LoyaltyEvent.OnLoyaltyCardLoaded -> {

                eventLoyaltyCardScreenAppear(event.data, loyaltyCardArguments?.screenName ?: "unknown")

                currentState.copy(
                    loyaltyCard = event.data.toUserDiscount(localRepository.configStaticUrl),
                    subtitleText = event.data.newMessages?.loyaltyAbout ?: ""
                )
            }

            is LoyaltyEvent.OnCountProductChanged -> {
                currentState.copy(
                    cartCount = event.count
                )
            }

            is LoyaltyEvent.OnUnreadMessagesCountChanged -> {
                currentState.copy(
                    unreadMessagesCount = event.count
                )
            }

            is LoyaltyEvent.OnUserLoaded -> {
                val ud = when {
                    event.profile.isPriveGroup() -> LoyaltyCardViewState.UserType.PartnerUser
                    event.profile.isEcomGroup() -> LoyaltyCardViewState.UserType.RegularUser
                    event.profile.isEmployerGroup() ->  LoyaltyCardViewState.UserType.GuestUser
                    else -> null
                }

                currentState.copy(
                    userType = ud
                )
            }
        }
    }

    private fun reduceUiEvent(event: LoyaltyUiEvent): LoyaltyCardViewState {
        when (event) {
            LoyaltyUiEvent.OnShowAlertClicked -> {
                currentState.loyaltyCard?.qrLoyaltyCardNumber?.let {
                    sendEventThen(LoyaltyEffect.ShowAlertDialog(it))
                }
            }
            LoyaltyUiEvent.OnShowRulesClicked -> {
                if(currentState.userType != LoyaltyCardViewState.UserType.GuestUser) {
                    sendEventThen(LoyaltyEffect.ShowRulesScreen)
                }
            }
        }
        return currentState
    }

    interface Factory {
        fun create(
            loyaltyCardArguments: LoyaltyCardArguments
        ): LoyaltyViewModel
    }
}
