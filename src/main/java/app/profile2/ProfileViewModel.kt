/*
 * Drives the profile screen by merging the stored profile, loyalty-card state, unread notification
 * count, personal banners and initial data into one ProfileLoaded event whenever any source emits,
 * then turning that event into the list of screen items. The loyalty card is handled as a small
 * state machine held in screenState: reduceIntent decides from each profile whether to start a
 * card check, show a known balance or reset, and a card number reported by the checker starts
 * balance polling. Clicks arrive as ProfileEvent2 and mostly become one-shot screen events. A
 * confirmed logout calls the repository and, on success, clears caches and stored credentials
 * before telling the host.
 */
package app.profile2

import data.event.EventSource
import app.favorite.flow.LoyaltyCardChecker
import app.favorite.flow.ProfileRepository
import app.hints.InitialDataRepository
import app.home2.HomeRepository
import app.local.AppPreferences
import app.logging.Logger
import app.nav.AuthEvent
import app.nav.ProfileHostOutput
import app.profile.item.BannerItem
import app.profile.item.BottomProfileItem
import app.profile.item.ProfileButtonItem
import app.profile.item.ProfileSpaceItem
import app.push.PushNotificationRepository
import app.result.Result
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.ui.text.TextResource
import cart.remote.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.telnelio.wine.SimpleApplication
import ru.telnelio.wine.service.api.responses.user.ResponseLogout
import ru.telnelio.wine.utils.plugin.reportYandexMetricaProperty
import java.util.Date
import java.util.concurrent.TimeUnit

class ProfileViewModel(
    localRepository: AppPreferences,
    private val profileRepository: ProfileRepository,
    private val logoutProfileOutput: ProfileHostOutput,
    private val notificationRepository: PushNotificationRepository,
    private val homeRepository: HomeRepository,
    private val productDetailsCache: EventSource,
    private val initialDataRepository: InitialDataRepository,
    private val cartRepository: CartRepository,
    private val checkLoyaltyCardUseCase: LoyaltyCardChecker,
) : BaseViewModel<ProfileViewState>() {

    /**
     * Overrides the base class property, so the base class works with the same preferences
     * instance passed to the constructor.
     */
    override var localRepository: AppPreferences = localRepository
    private var loadJob: Job? = null
    /**
     * Loyalty process texts as strings, written as a side effect inside the combine transform each
     * time initial data carries them. Balance polling shows the first entry while it waits, and
     * while this is empty polling leaves the checking text unchanged.
     */
    private var items: List<String> = emptyList()

    /**
     * The running balance poll, kept so cancelJobs can stop it before a new poll starts or once a
     * balance is settled.
     */
    private var balanceJob: Job? = null

    /**
     * Starts empty so combine can emit before banners arrive; a failed banner load also writes an
     * empty list, so this source always has a value.
     */
    private val bannersState = MutableStateFlow<List<BannerItem>>(emptyList())
    /**
     * Written by the reduceIntent branches and the checker callbacks, and also fed into
     * profileState, so every change here produces a fresh ProfileLoaded and rebuilds the items.
     */
    private val screenState = MutableStateFlow<LoyaltyCardState>(LoyaltyCardState.NotEmitted)

    /**
     * combine emits only after all five sources have emitted at least once, then again on any
     * later emission. Unread count example: three messages with one read give 2.
     * distinctUntilChanged skips repeated equal profiles and message lists.
     */
    private val profileState = combine(
        profileRepository.profile.distinctUntilChanged(),
        screenState,
        notificationRepository.messageFlow.distinctUntilChanged().map { notifications ->
            notifications.filterNot { it.isRead }.size
        },
        bannersState,
        initialDataRepository.stateFlow,
    ) { profile,
        loyaltyCardState,
        count,
        banners,
        initialData,
        ->
        if (profile == null) {
            // A null profile yields nothing because of filterNotNull, so the screen keeps its last
            // items.
            null
        } else {
            // Side effect that refreshes the texts used by startBalancePolling.
            initialData.loyaltyProcessText?.let { texts -> items = texts.map { it.toString() } }

            // The privacy URL and the waiting text fall back to empty strings when links or texts
            // are absent.
            LoyaltyEvent.ProfileLoaded(
                profile = profile,
                notificationCount = count,
                personalBanners = banners,
                loyaltyCardState = loyaltyCardState,
                privacyPolicyUrl = initialData.links?.processingPolicyUrl.orEmpty(),
                waitingLayoutCardText = initialData.loyaltyProcessText?.firstOrNull()?.toString().orEmpty()
            )
        }
    }.filterNotNull()

    /**
     * Every ProfileLoaded goes to sendEvent, and mapEvent hands LoyaltyEvent instances to
     * reduceIntent. The profile refresh and the banner load run as separate coroutines in scope.
     */
    init {
        profileState.onEach {
            sendEvent(it)
        }.launchIn(scope)

        scope.launch {
            // Passes false here; the photo-upload path passes true.
            profileRepository.refreshProfile(false)
        }

        scope.launch {
            // On success the banners are mapped with the static config URL, giving an empty list
            // for a null body. Each banner entry that has a refererId sets the ref_client_id user
            // property in both analytics services, so with several such entries the last one wins.
            when (val res = profileRepository.loadProfileBanners()) {
                is Result.Success -> {
                    val banners = res.value
                    bannersState.value = banners?.mapBanners(
                        localRepository.getConfigStaticUrl()
                    ).orEmpty()
                    banners?.data?.forEach { api ->
                        if (api.refererId != null) {
                            SimpleApplication.mFirebaseAnalytics.setUserProperty("ref_client_id", api.refererId)
                            reportYandexMetricaProperty("ref_client_id", api.refererId)
                        }
                    }
                }

                is Result.Failure -> {
                    Logger.logDebugThrowable(res.error)
                    bannersState.value = emptyList()
                }
            }
        }
    }

    /**
     * Cancels and forgets both jobs; it runs before a new balance poll, when a balance is settled
     * and when the model is cleared.
     */
    private fun cancelJobs() {
        loadJob?.cancel()
        loadJob = null
        balanceJob?.cancel()
        balanceJob = null
    }

    /**
     * Checker callback; routing it through an event keeps state changes inside reduceIntent.
     */
    private fun onCardNumberEntered(cardNumber: String) {
        sendEvent(LoyaltyEvent.OnLoyaltyCardChecked(cardNumber))
    }

    /**
     * Checker dismissal callback; it ends in screenState going back to NotEmitted.
     */
    private fun onCardDismissed() {
        sendEvent(LoyaltyEvent.OnLoyaltyCardCheckFailed)
    }

    /**
     * The cache and data clears run as fire-and-forget coroutines outside scope, so they outlive
     * this model and the host is notified without waiting for them. The preference resets run at
     * once on the calling thread. OnLogout carries the server result string, or an empty one when
     * it is absent.
     */
    private fun performLogout(logout: ResponseLogout) {
        GlobalScope.launch {
            homeRepository.clearCache()
        }

        GlobalScope.launch {
            productDetailsCache.clearCache()
        }

        GlobalScope.launch {
            profileRepository.clearCache()
        }

        localRepository.setToken(null)
        localRepository.setGroupCache(null)
        localRepository.setGroupCacheName(null)
        localRepository.setLoyaltyId(null)
        localRepository.setExpressBookingStoreName(null)
        localRepository.setExpressBookingStoreId(0)

        // Only clearData is sent to the IO dispatcher; the other GlobalScope launches use the
        // default dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            profileRepository.clearData()
        }

        GlobalScope.launch {
            cartRepository.clearCart()
        }

        localRepository.clearUserId()

        GlobalScope.launch {
            notificationRepository.clearMessages()
        }

        logoutProfileOutput.emit(
            AuthEvent.OnLogout(logout.data?.result.orEmpty())
        )
    }

    /**
     * Events of any other type leave the state unchanged.
     */
    override fun mapEvent(event: ViewEvent): ProfileViewState = when (event) {
        is ProfileEvent2 -> reduceAction(event)
        is LoyaltyEvent -> reduceIntent(event)
        else -> currentState
    }

    /**
     * Only ProfileLoaded returns a new state; every other branch changes screenState or starts
     * work and returns the current state.
     */
    private fun reduceIntent(event: LoyaltyEvent): ProfileViewState {
        when (event) {
            is LoyaltyEvent.ProfileLoaded -> {
                // Delivery-access or ecom-group profiles skip the card check: with no card the
                // state resets to NotEmitted, and with a card it becomes Emitted with a null
                // balance.
                if (event.profile.isDeliveryAccess || event.profile.isEcomGroup()) {
                    if (event.profile.loyaltyCardNumber == null) {
                        sendEvent(LoyaltyEvent.OnLoyaltyCardEmittedForPriveOrEmployer)
                    } else {
                        sendEvent(LoyaltyEvent.OnLoyaltyBalanceChecked(null))
                    }
                } else {
                    // Other profiles need a phone. The Emitted and Checking guards matter because
                    // every screenState change produces another ProfileLoaded, and without them a
                    // running check would restart itself. A profile with no phone sends no loyalty
                    // event.
                    if (event.profile.loyaltyCardNumber == null
                        && event.profile.personalPhone != null
                        && event.loyaltyCardState !is LoyaltyCardState.Emitted
                        && event.loyaltyCardState !is LoyaltyCardState.Checking
                    ) {
                        sendEvent(LoyaltyEvent.StartLoyaltyCardCheck(localRepository.regTime))
                    } else if (event.profile.loyaltyCardNumber != null && event.profile.personalPhone != null) {
                        sendEvent(LoyaltyEvent.OnLoyaltyBalanceChecked(event.profile.loyaltyPoints))
                    }
                }

                // Order of items: the profile's own items, two spacers, a button, a spacer, then
                // the bottom item carrying the privacy URL.
                val profileItems = buildList {
                    addAll(
                        event.profile.buildProfileItems(
                            localRepository.getConfigStaticUrl(),
                            event.notificationCount,
                            event.personalBanners,
                            event.loyaltyCardState,
                            event.waitingLayoutCardText
                        )
                    )
                    add(ProfileSpaceItem.INSTANCE)
                    add(ProfileSpaceItem.INSTANCE)
                    add(ProfileButtonItem(TextResource.createResource(2131952657)))
                    add(ProfileSpaceItem.INSTANCE)
                    add(BottomProfileItem("1.41.5", "+7 (800) 000-00-00", event.privacyPolicyUrl))
                }
                return currentState.copy(items = profileItems, profile = event.profile)
            }

            is LoyaltyEvent.OnLoyaltyBalanceChecked -> {
                // A settled balance stops any poll still running.
                cancelJobs()
                screenState.value = LoyaltyCardState.Emitted(event.balance)
            }

            is LoyaltyEvent.StartLoyaltyCardCheck -> {
                // The checker runs in scope. Its progress text becomes Checking, a card number
                // leads to polling, and a dismissal ends in NotEmitted.
                checkLoyaltyCardUseCase.start(
                    scope,
                    event.registerTime,
                    { state -> screenState.value = LoyaltyCardState.Checking(state.text) },
                    { cardNumber -> onCardNumberEntered(cardNumber) },
                    { onCardDismissed() }
                )
            }

            LoyaltyEvent.OnLoyaltyBalanceCheckFailed -> {
                screenState.value = LoyaltyCardState.NotEmitted
            }

            LoyaltyEvent.OnLoyaltyCardCheckFailed -> {
                screenState.value = LoyaltyCardState.NotEmitted
            }

            is LoyaltyEvent.OnLoyaltyCardChecked -> {
                // The card number itself goes unused here; the balance comes from the repository
                // poll.
                startBalancePolling()
            }

            LoyaltyEvent.OnLoyaltyCardEmittedForPriveOrEmployer -> {
                screenState.value = LoyaltyCardState.NotEmitted
            }
        }
        return currentState
    }

    override fun mapError(event: ErrorState): ProfileViewState {
        return currentState
    }

    override fun getDefaultState(): ProfileViewState {
        return ProfileViewState()
    }

    /**
     * Only OnPhotoFileCreated changes the state. It stores the path that OnPhotoTaken later reads,
     * and if no path was stored a taken photo does nothing.
     */
    private fun reduceAction(action: ProfileEvent2): ProfileViewState {
        when (action) {
            is ProfileEvent2.OnPhotoInGallerySelected -> {
                sendEventThen(ProfileEvent.ShowCropImageScreen(action.uri, true))
            }
            is ProfileEvent2.OnPhotoFileCreated -> {
                return currentState.copy(createdPhotoFile = action.path)
            }
            is ProfileEvent2.OnPhotoTaken -> {
                currentState.createdPhotoFile?.let { file ->
                    sendEventThen(ProfileEvent.ShowCropImageScreen(file, false))
                }
            }
            ProfileEvent2.OnPhotoUploaded -> {
                // Refreshes with true after an upload, while init passes false.
                scope.launch { profileRepository.refreshProfile(true) }
            }
            ProfileEvent2.OnRateBannerClicked -> {
                // Hides the rate banner locally and records the rate time in the background before
                // showing the dialog.
                bannersState.removeHiddenItems()
                scope.launch { localRepository.markRateAppTime() }
                sendEventThen(ProfileEvent.ShowRateAppDialog("ru.telnelio.wine"))
            }
            ProfileEvent2.OnDevClicked -> {
                sendEventThen(ProfileEvent.ShowDevScreen)
            }
            ProfileEvent2.OnHelpClicked -> {
                sendEventThen(ProfileEvent.ShowHelpScreen)
            }
            ProfileEvent2.OnSettingsClicked -> {
                sendEventThen(ProfileEvent.ShowSettings)
            }
            ProfileEvent2.OnLogOutClicked -> {
                sendEventThen(ProfileEvent.ShowLogOutDialog)
            }
            ProfileEvent2.OnLoyaltyCardClicked -> {
                sendEventThen(ProfileEvent.ShowLoyaltyCard)
            }
            ProfileEvent2.OnShowNotificationsClicked -> {
                sendEventThen(ProfileEvent.ShowNotifications)
            }
            ProfileEvent2.OnShowMyReviewsClicked -> {
                sendEventThen(ProfileEvent.ShowMyReviews)
            }
            ProfileEvent2.OnShowOrdersClicked -> {
                sendEventThen(ProfileEvent.ShowOrders)
            }
            ProfileEvent2.OnHideAppRateBanner -> {
                bannersState.removeHiddenItems()
                scope.launch { localRepository.markRateAppTime() }
            }
            ProfileEvent2.OnLogOutConfirmed -> {
                // On success performLogout runs on the main dispatcher, and a null body skips it
                // entirely. A failure is only logged, so the user stays logged in.
                scope.launch {
                    when (val result = profileRepository.logout()) {
                        is Result.Success -> {
                            launch(Dispatchers.Main) {
                                result.value?.let { performLogout(it) }
                            }
                        }

                        is Result.Failure -> {
                            Logger.logDebugThrowable(result.error)
                        }
                    }
                }
            }
        }
        return currentState
    }

    companion object {
        /**
         * In milliseconds: 300000, 10000 and 5000.
         */
        private val REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(5)
        private val RETRY_DELAY = TimeUnit.SECONDS.toMillis(10)
        private val POLL_INTERVAL = TimeUnit.SECONDS.toMillis(5)
    }

    /**
     * Drops every banner whose appRateEnabled is true. It runs locally before the repository
     * call finishes, so the banner disappears at once.
     */
    private fun MutableStateFlow<List<BannerItem>>.removeHiddenItems() {
        this.value = this.value.filterNot { it.appRateEnabled }
    }

    // Polls the bonus balance until it arrives or the job is cancelled
    private fun startBalancePolling() {
        cancelJobs()
        // last starts at the start time, so the first pass fetches at once. After a fetch taking f
        // ms, last becomes f+10000 ms while the loop ticks every 5000 ms. The tick at about f+5000
        // skips the fetch and the one at about f+10000 fetches again, so a fetch happens on every
        // other tick.
        val start = Date().time
        balanceJob = scope.launch {
            var found = false
            var last = start
            while (isActive && !found) {
                val now = Date().time
                if (now >= last) {
                    when (val result = profileRepository.fetchBonusesBalance()) {
                        is Result.Success -> {
                            val balance = result.value
                            if (balance?.data?.points != null) {
                                found = true
                                sendEvent(LoyaltyEvent.OnLoyaltyBalanceChecked(balance.data.points))
                            }
                        }

                        is Result.Failure -> {
                            Logger.logDebugThrowable(result.error)
                        }
                    }
                    last = Date().time + RETRY_DELAY
                }
                if (!found) {
                    // On each pass without a balance the first loyalty text is shown as the
                    // checking message.
                    items.firstOrNull()?.let { text ->
                        screenState.value = LoyaltyCardState.Checking(
                            TextResource.createSimple(text)
                        )
                    }
                }
                delay(POLL_INTERVAL)
            }
            if (!found) {
                sendEvent(LoyaltyEvent.OnLoyaltyBalanceCheckFailed)
            }
        }
    }

    /**
     * Stops balance polling together with the base cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        cancelJobs()
    }

    /**
     * Gives access to this view model through getViewModel.
     */
    interface ProfileHolder {
        fun getViewModel(): ProfileViewModel
    }
}
