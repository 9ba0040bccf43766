/*
 * Runs the splash screen's startup: on creation it reports analytics identifiers, launches
 * parallel loads of device id, session, cities, home data, config, profile and express booking,
 * and then waits on two flags. Navigation needs both the data gate (readyState) and the animation
 * gate (splashShown). When both are true, ReadyForStart passes through mapEvent to
 * handleSplashEvent, which picks the onboarding or main screen. The animation gate closes only
 * after AnimationStarted schedules AnimationEnded.
 */
package ru.telnelio.wine.features.splash

import app.booking.ExpressBookingRepository
import splash.SplashViewState
import splash.SplashRetry.retryUntil
import app.favorite.flow.ProfileRepository
import app.gravity.GravityFieldRepository
import app.home2.HomeRepository
import app.hints.InitialDataRepository
import app.local.AppPreferences
import app.logging.Logger
import app.util2.MindboxManager
import app.settings.AppSettings
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.telnelio.wine.SimpleApplication
import ru.telnelio.wine.utils.plugin.reportYandexMetricaProperty

class SplashViewModel(
	override var localRepository: AppPreferences,
	systemConfigRepository: AppSettings,
	homeRepository: HomeRepository,
	profileRepository: ProfileRepository,
	gravityFieldRepository: GravityFieldRepository,
	expressBookingRepository: ExpressBookingRepository,
	initialDataRepository: InitialDataRepository,
) : BaseViewModel<SplashViewState>() {

	private val versionInfo = "version: 1.41.5"

	private val readyState = MutableStateFlow(false)
	private val splashShown = MutableStateFlow(false)
	// Navigation is allowed once the data is ready and the splash animation has been shown
	private val canNavigate = readyState.combine(splashShown) { a, b -> a && b }
	/**
	 * Holds the job started by the most recent AnimationStarted; each new start replaces the
	 * reference.
	 */
	private var pendingJob: Job? = null

	init {
		// Only non-null user ids are saved to preferences; a null id leaves the stored one as it
		// is.
		MindboxManager.instance.setUserIdListener {
			it?.let {
				localRepository.setUserId(it)
			}
		}

		// The install id is reported to both analytics services only when the task succeeds with a
		// non-null result.
		FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
			if (task.isSuccessful) {
				val result: String? = task.result
				if (result != null) {
					SimpleApplication.mFirebaseAnalytics.setUserProperty("fb_install_id", result)
					reportYandexMetricaProperty("fb_install_id", result)
				}
			}
		}
		// A failed token task is logged and nothing is reported; a successful one sends its
		// non-null result, cast to String, as a Metrica property.
		FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
			if (!task.isComplete) return@addOnCompleteListener

			if (!task.isSuccessful) {
				Logger.logError(task.exception, "getInstanceId failed")
				return@addOnCompleteListener
			}

			task.result?.let {
				val result = it as String
				reportYandexMetricaProperty("fb_install_auth_token", result)
			}
		}

		// Runs in GlobalScope rather than scope, so the view model being cleared does not cancel
		// it.
		GlobalScope.launch { initialDataRepository.updateInitialData() }

		// readyState turns true only after both gates pass and the home refresh returns; if either
		// retryUntil gives false, ReadyForStart is never sent and the splash stays up.
		scope.launch {
			if (retryUntil { systemConfigRepository.fetchDeviceId() }) {
				gravityFieldRepository.fetchSession()
				if (retryUntil { systemConfigRepository.fetchCities() }) {
					homeRepository.loadGravityStay()
					readyState.value = true
				}
			}
		}

		// The config fetch runs on its own and does not gate readyState, so navigation can happen
		// before it succeeds.
		scope.launch {
			retryUntil { systemConfigRepository.fetchConfig() }
		}

		scope.launch {
			profileRepository.syncProfile()
		}

		// Clears the stored express-booking store name and id before fetching, so nothing from an
		// earlier session is left over.
		scope.launch {
			localRepository.setExpressBookingStoreName(null)
			localRepository.setExpressBookingStoreId(0)
			expressBookingRepository.fetchExpressBooking("y")
		}

		// Both flows only ever go from false to true, and StateFlow ignores equal values, so ReadyForStart
		// is sent at most once.
		canNavigate
			.onEach { canNav ->
				if (canNav) {
					sendEvent(SplashIntent.ReadyForStart)
				}
			}
			.launchIn(scope)
	}

	/**
	 * Has no state change of its own: it only emits a navigation effect chosen by
	 * isOnboardingShown and returns currentState.
	 */
	private fun handleSplashEvent(event: SplashIntent): SplashViewState {
		return when (event) {
			is SplashIntent.ReadyForStart -> {
				if (localRepository.isOnboardingShown) {
					sendEventThen(SplashEffect.OpenMainActivity)
				} else {
					sendEventThen(SplashEffect.OpenOnboardingActivity)
				}
				currentState
			}
		}
	}

	private fun handleStateEvent(event: SplashAnimationEvent): SplashViewState {
		return when (event) {
			SplashAnimationEvent.AnimationStarted -> {
				// After 3300 ms this feeds AnimationEnded back through handleEvent, marking the animation
				// done.
				pendingJob = scope.launch {
					delay(3300)
					// Skips the follow-up event if the delay was cancelled along with scope.
					if (isActive) {
						val event = SplashAnimationEvent.AnimationEnded
						this@SplashViewModel.handleEvent(event)
					}
				}
				currentState
			}
			SplashAnimationEvent.AnimationEnded -> {
				splashShown.value = true
				currentState
			}
		}
	}

	override fun getDefaultState() = SplashViewState()

	/**
	 * Errors leave the splash state unchanged.
	 */
	override fun mapError(event: ErrorState): SplashViewState = currentState

	/**
	 * Events that are neither SplashIntent nor SplashAnimationEvent leave the state unchanged.
	 */
	override fun mapEvent(event: ViewEvent): SplashViewState {
		return when (event) {
			is SplashIntent -> handleSplashEvent(event)
			is SplashAnimationEvent -> handleStateEvent(event)
			else -> currentState
		}
	}

	interface SplashViewModelFactory {
		fun create(): SplashViewModel
	}

	companion object

}
