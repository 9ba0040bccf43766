/*
 * Drives the event sign-up form. It prefills the form from the user's profile and from link data,
 * folds each field edit into an immutable EventSignUpViewState through mapEvent, and on Register
 * sends the form to EventsRepository. Repository flows are collected in scope and passed back as
 * InputEvent values. The registration outcome goes out as a SignUpEvent carrying either the thanks
 * text or the error message.
 */
package app.eventsignup

import api.client.EventsRepository
import app.favorite.flow.ProfileRepository
import app.hints.InitialDataRepository
import app.result.Result
import app.ui.base.BaseViewModel
import app.ui.base.ContentState
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.telnelio.wine.service.api.responses.events.EventRegistrationResponse
import ru.telnelio.wine.utils.plugin.eventEventSuccessRegistration

class EventSignUpViewModel(
    val eventsRepository: EventsRepository,
    private val profileRepository: ProfileRepository,
    private val initialDataRepository: InitialDataRepository,
    private val arguments: EventSignUpScreenArguments
) : BaseViewModel<EventSignUpViewState>() {

    /**
     * Builds a view model bound to one set of screen arguments, which supply the event id, type,
     * name and price used when registering.
     */
    interface Factory {
        fun create(args: EventSignUpScreenArguments): EventSignUpViewModel
    }

    init {
        // Profile prefilling is wired up only for authorized users; filterNotNull skips a profile
        // that is still null, so a guest starts with the default fields.
        if (profileRepository.isUserAuthorized()) {
            profileRepository
                .profile
                .filterNotNull()
                .onEach {
                    emitEffect(
                        InputEvent.UserLoaded(it)
                    )
                }
                .launchIn(scope)
        }

        // Runs for every user; mapNotNull drops emissions without links, so the policy URLs stay
        // empty strings until links arrive.
        initialDataRepository
            .stateFlow
            .mapNotNull { it.links }
            .onEach {
                emitEffect(
                    InputEvent.InitialDataLoaded(it)
                )
            }
            .launchIn(scope)
    }

    override fun getDefaultState(): EventSignUpViewState {
        return EventSignUpViewState()
    }

    /**
     * Errors leave the form unchanged; registration failures are reported through
     * SignUpEvent.OnError instead.
     */
    override fun mapError(event: ErrorState): EventSignUpViewState {
        return currentState
    }

    /**
     * Events other than InputEvent and RegistrationEvent return the current state unchanged.
     */
    override fun mapEvent(event: ViewEvent): EventSignUpViewState {
        return when (event) {
            is InputEvent -> reduceInput(event)
            is RegistrationEvent -> reduceRegistration(event)
            else -> this.currentState
        }
    }

    private fun emitEffect(event: ContentState) {
        sendEvent(event)
    }

    private fun reduceInput(event: InputEvent): EventSignUpViewState {
        return when (event) {
            is InputEvent.UserLoaded -> {
                // Each new profile emission overwrites whatever was already typed into these four
                // fields.
                currentState.copy(
                    name = event.user.name,
                    lastname = event.user.lastname,
                    email = event.user.email,
                    phone = event.user.personalPhone
                )
            }
            is InputEvent.InitialDataLoaded -> {
                // A missing link maps to an empty string, matching the state defaults.
                currentState.copy(
                    userTermsUrl = event.links.processingPolicyUrl ?: "",
                    privacyPolicyUrl = event.links.consentToPd1Url ?: ""
                )
            }
        }
    }

    private fun reduceRegistration(event: RegistrationEvent): EventSignUpViewState {
        return when (event) {
            is RegistrationEvent.Register -> {
                // Registration runs asynchronously, so the state returned here is unchanged and
                // the outcome arrives later as a SignUpEvent.
                registerEvent()
                currentState
            }

            is RegistrationEvent.NameChanged -> currentState.copy(name = event.value)
            is RegistrationEvent.LastnameChanged -> currentState.copy(lastname = event.value)
            is RegistrationEvent.PhoneChanged -> currentState.copy(phone = event.value)
            is RegistrationEvent.CountChanged -> currentState.copy(count = event.value)
            is RegistrationEvent.EmailChanged -> currentState.copy(email = event.value)
            is RegistrationEvent.PromoChanged -> currentState.copy(promo = event.value)
            is RegistrationEvent.PolicyChecked -> currentState.copy(isPolicyChecked = event.value)
        }
    }

    private fun registerEvent() {
        // The request runs on Dispatchers.IO in scope, and its arguments are read from
        // currentState when the call starts.
        scope.launch(Dispatchers.IO) {
            when (val value: Result<EventRegistrationResponse?> = eventsRepository.registerForEvent(
                arguments.eventId,
                currentState.toAnalyticsMap()
            )) {
                is Result.Success -> {
                    val response = value.value

                    // Analytics are reported only on success, using the screen arguments plus the
                    // count held in the state when the response comes back.
                    eventEventSuccessRegistration(
                        eventId = arguments.eventId.toString(),
                        eventType = arguments.eventType,
                        eventTitle = arguments.eventName,
                        eventPeopleCount = currentState.count,
                        eventPrice = arguments.eventPrice,
                    )

                    // The thanks text is null when the response, its data or its messages are
                    // absent, so the receiver of OnRegisterSuccess must handle null.
                    sendEventThen(
                        SignUpEvent.OnRegisterSuccess(
                            response?.data?.newMessages?.thanksForRegistration
                        )
                    )
                }

                is Result.Failure -> sendEventThen(SignUpEvent.OnError(value.error.message))
            }
        }
    }
}
