/*
 * Holds the state of the profile host screen. In init, repository flows for token presence and the
 * profile are turned into actions. mapEvent then reduces those actions, UI intents and navigation
 * events into a new ProfileHostViewState. Deep links that arrive before the first authorization
 * update are parked in pendingDeeplink and replayed once OnChangeUserState marks the state
 * initialised. A Restart clears repositories and preferences in a job kept in resetJob, and a
 * delayed coroutine joins that job before it requests the splash screen.
 */
package app.profile

import android.net.Uri
import app.deeplink.DeepLinkAction
import app.favorite.flow.ProfileRepository
import app.local.AppPreferences
import app.logging.Logger
import app.nav.NavEvent
import app.nav.ProfileHostOutput
import cart.remote.CartRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.SubscriptionBag
import app.ui.base.ViewEvent
import ru.telnelio.wine.utils.plugin.eventProfileScreenAppear

class ProfileHostPresenter(
    override var localRepository: AppPreferences,
    val profileRepository: ProfileRepository,
    profileHostOutput: ProfileHostOutput,
    private val cartRepository: CartRepository,
) : BaseViewModel<ProfileHostViewState?>() {

    companion object

    /**
     * Holds the subscription to profileHostOutput so that onCleared can dispose it.
     */
    private val disposables = SubscriptionBag()

    /**
     * Null until the first restart; the delayed splash request joins it, so the splash waits for
     * the preference writes to finish.
     */
    private var resetJob: Job? = null

    /**
     * Authorization is read synchronously, so isAuthorized is correct before hasTokenFlow first
     * emits, while isInit stays false.
     */
    override fun getDefaultState(): ProfileHostViewState = ProfileHostViewState(
        isAuthorized = profileRepository.isUserAuthorized(),
    )

    init {
        // Every emission, true or false, becomes OnChangeUserState, so every emission also replays
        // any pending deep link.
        profileRepository.hasTokenFlow.onEach { isAuthorized ->
            when (isAuthorized) {
                true -> sendEvent(HostAction.OnChangeUserState(true))
                else -> sendEvent(HostAction.OnChangeUserState(false))
            }
        }.launchIn(scope)

        // Null profiles are skipped, so the state keeps the last non-null profile.
        profileRepository.profile.onEach { profile ->
            if (profile != null) {
                sendEvent(HostAction.OnProfileChanged(profile))
            }
        }.launchIn(scope)

        profileHostOutput.subscribe(disposables, ::processOutputEvent)
    }

    override fun mapError(event: ErrorState): ProfileHostViewState? {
        return currentState as ProfileHostViewState
    }

    override fun mapEvent(event: ViewEvent): ProfileHostViewState? {
        return when (event) {
            is HostIntent -> {
                processIntent(intent = event)
            }

            is HostAction.OnChangeUserState -> {
                sendEventThen(if (event.isAuthorized) HostEvent.LoggedState else HostEvent.AnonymousState)
                // Read before the copy below clears it; a link that arrived before the first token
                // emission is handled here, and isInit then becomes true.
                val deeplink = (currentState as ProfileHostViewState).pendingDeeplink
                deeplink?.let(::handleDeepLink)
                (currentState as ProfileHostViewState).copy(
                    isAuthorized = event.isAuthorized,
                    pendingDeeplink = null,
                    isInit = true,
                )
            }

            is NavEvent -> {
                when (event) {
                    is NavEvent.Login -> {
                        sendEventThen(HostEvent.LoginClicked)
                    }

                    is NavEvent.Restart -> {
                        // Returns at once, because the reset runs in GlobalScope, outside this
                        // presenter's scope.
                        restartWithMessage(event.message)
                        sendEventThen(HostEvent.ShowToast("Restarting the app"))
                        // The splash is requested at least 600 ms after the toast so the toast is
                        // sent first, and only once the reset has finished.
                        scope.launch {
                            delay(600)
                            resetJob?.join()
                            sendEventThen(HostEvent.SplashRequested)
                        }
                    }
                }
                (currentState as ProfileHostViewState)
            }

            is HostAction.OnProfileChanged -> {
                (currentState as ProfileHostViewState).copy(profile = event.profile)
            }

            else -> {
                (currentState as ProfileHostViewState)
            }
        }
    }


    private fun processIntent(intent: HostIntent): ProfileHostViewState = when (intent) {
        is HostIntent.OnAuthForChatSuccess -> {
            val profile = (currentState as ProfileHostViewState).profile

            // Chat opens only when a profile is loaded; if isPriveGroup() is true, it also needs
            // manager to be null.
            if (profile != null && (!profile.isPriveGroup() || profile.manager == null)) {
                sendEventThen(HostEvent.ChatClicked)
            }

            (currentState as ProfileHostViewState)
        }

        is HostIntent.OnResumed -> {
            eventProfileScreenAppear()
            (currentState as ProfileHostViewState)
        }

        is HostIntent.OnDeepLink -> {
            // Before initialisation the link is stored and replaces any earlier pending one, so
            // only the latest link is replayed.
            if ((currentState as ProfileHostViewState).isInit) {
                Logger.logDebug("Deep link: ${intent.uri}")
                handleDeepLink(intent.uri)
                (currentState as ProfileHostViewState).copy(pendingDeeplink = null)
            } else {
                (currentState as ProfileHostViewState).copy(pendingDeeplink = intent.uri)
            }
        }
    }

    private fun processOutputEvent(event: ViewEvent) {
        // Any event that is not a NavEvent is dropped.
        if (event is NavEvent) emitEvent(event)
    }

    fun restartWithMessage(message: String) {
        // The parent job completes only after its three child launches do, so joining resetJob
        // also waits for the clears.
        resetJob = GlobalScope.launch {
            launch {
                profileRepository.clearCache()
            }
            launch {
                cartRepository.clearCart()
            }
            launch {
                profileRepository.clearData()
            }
            // The preference writes start 150 ms after the clears are launched, whether or not
            // those clears have finished.
            delay(150)
            // The message is stored as the dev host before the token, group cache, device id and
            // user id are cleared.
            localRepository.setDevHost(message)
            localRepository.setToken(null)
            localRepository.setGroupCache(null)
            localRepository.setGroupCacheName(null)
            localRepository.setDeviceId(null)
            localRepository.clearUserId()
        }
    }

    fun handleDeepLink(uri: Uri) {
        val action = DeepLinkAction.Companion.fromAuthority(uri.authority)
        // Only HELP is handled; any other result is logged as a warning with the raw authority.
        when (action) {
            DeepLinkAction.HELP -> {
                Logger.logDebug("Show help")
                sendEventThen(HostEvent.HelpClicked)
            }

            else -> Logger.logWarn("Unknown deep link action: ${uri.authority}")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the profileHostOutput subscription made in init.
        disposables.dispose()
    }

    interface HostOwner {
        fun getHost(): ProfileHostPresenter?
    }
}
