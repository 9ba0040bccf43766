/*
 * Holds the state of the individual sign-up form and produces a new copy of it for each event.
 * Load events come from two flows started in init, one for the profile and one for the initial
 * data links, while UI events come from the form. mapEvent routes each event to a reducer that
 * returns a copied state. The sign-up event instead validates currentState, sends the request on
 * Dispatchers.IO and emits a success event carrying the server message.
 */
package ru.telnelio.wine.features.coursesandtastings.individual

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.ui.dialogs.SelectedDate
import api.client.EventsRepository
import app.hints.InitialDataRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.favorite.flow.ProfileRepository
import registration.IndividualRegistrationViewState
import app.result.Result

class IndividualViewModel(
    val eventsRepository: EventsRepository,
    private val profileRepository: ProfileRepository,
    private val initialDataRepository: InitialDataRepository
) : BaseViewModel<IndividualRegistrationViewState>() {

    init {
        // Profile collection starts only if the user is already authorized when this object is
        // built. Null profile values are skipped.
        if (profileRepository.isUserAuthorized()) {
            profileRepository.profile.filterNotNull().onEach { profile ->
                sendEvent(IndividualLoadEvent.ProfileLoaded(profile))
            }.launchIn(scope)
        }

        // Links are collected whatever the authorization state. Emissions with null links are
        // skipped, so the stored URLs stay as they were.
        initialDataRepository.stateFlow.onEach { data ->
            data.links?.let { links ->
                sendEvent(IndividualLoadEvent.LinksLoaded(links))
            }
        }.launchIn(scope)
    }

    override fun getDefaultState(): IndividualRegistrationViewState = IndividualRegistrationViewState()

    /**
     * Errors leave the form unchanged.
     */
    override fun mapError(event: ErrorState): IndividualRegistrationViewState = currentState

    override fun mapEvent(event: ViewEvent): IndividualRegistrationViewState = when (event) {
        is IndividualLoadEvent -> reduceLoadEvent(event)
        is IndividualUiEvent -> reduceUiEvent(event)
        else -> currentState
    }

    private fun reduceLoadEvent(event: IndividualLoadEvent): IndividualRegistrationViewState {
        return when (event) {
            is IndividualLoadEvent.ProfileLoaded -> {
                val profile = event.profile
                // The space is added even without a last name, so a name "Anna" alone becomes
                // "Anna " with a trailing space.
                val name =
                    profile.name + " " + (if (profile.lastname.isNullOrEmpty()) "" else profile.lastname)
                val phone = profile.personalPhone
                // Each profile emission overwrites the name and phone in state. A missing phone
                // becomes "", which later fails the 12-character check.
                mapState { copy(name = name, phone = phone ?: "") }
            }

            is IndividualLoadEvent.LinksLoaded -> {
                val links = event.links
                val policy = links.processingPolicyUrl
                val privacy = links.consentToPd1Url

                // Missing URLs are stored as empty strings.
                mapState {
                    copy(
                        userTermsUrl = policy ?: "",
                        privacyPolicyUrl = privacy ?: ""
                    )
                }
            }
        }
    }

    private fun reduceUiEvent(event: IndividualUiEvent): IndividualRegistrationViewState {
        return when (event) {
            is IndividualUiEvent.OnSignUpClicked -> {
                // Submitting is a side effect, so the state is returned unchanged.
                trySubmit()
                currentState
            }

            is IndividualUiEvent.OnCntChanged -> {
                // Stored as typed, because numeric checks happen only in trySubmit.
                mapState {
                    copy(cnt = event.cnt)
                }
            }

            is IndividualUiEvent.OnCommentChanged -> {
                mapState {
                    copy(comment = event.comment)
                }
            }

            is IndividualUiEvent.OnNameChanged -> {
                mapState {
                    copy(name = event.name)
                }
            }

            is IndividualUiEvent.OnPhoneChanged -> {
                mapState {
                    copy(phone = event.phone)
                }
            }

            is IndividualUiEvent.OnStoreChanged -> {
                // Id and name are replaced as a pair, and a null or empty id blocks submission.
                mapState {
                    copy(storeName = event.storeName, storeId = event.storeId)
                }
            }

            is IndividualUiEvent.OnDateClicked -> {
                // No range check is done here. The values go into SelectedDate as given.
                val selected = SelectedDate(event.day, event.month, event.year)
                mapState {
                    copy(date = selected)
                }
            }

            is IndividualUiEvent.OnPolicyChanged -> mapState {
                copy(isPolicyChecked = event.isChecked)
            }
        }
    }

    private fun trySubmit() {
        val state = currentState
        // For cnt, "abc" gives null and then 0, so it is rejected, as is "-3". Only "2" or another
        // positive integer passes.
        if (state.storeId.isNullOrEmpty() ||
            state.name.isNullOrEmpty() ||
            state.phone.length != 12 ||
            state.cnt.isNullOrEmpty() ||
            (state.cnt.toIntOrNull() ?: 0) <= 0 ||
            state.comment.isNullOrEmpty()
        ) {
            // Any failed check emits the same empty-field error, and nothing is sent.
            sendEventThen(RegistrationEvent.OnEmptyError)
            return
        }
        scope.launch(Dispatchers.IO) {
            // Fields are read from currentState inside the coroutine, not from the snapshot
            // checked above. A 12-character phone is sent as 10 characters.
            val response = eventsRepository.sendMessage(
                currentState.storeId,
                currentState.name,
                // the first two characters of the phone are not sent
                currentState.phone.substring(2),
                currentState.cnt,
                currentState.comment,
                currentState.date.formatLong()
            )

            // Success emits OnRegisterSuccess with the message, which is null if any level of the
            // response is null.
            when (response) {
                is Result.Success -> sendEventThen(RegistrationEvent.OnRegisterSuccess(response.value?.data?.message))
                is Result.Failure -> {
                    val error = response.error
                }
            }
        }
    }

    /**
     * Applies block to currentState and only returns the copy, without storing it.
     */
    private inline fun mapState(block: IndividualRegistrationViewState.() -> IndividualRegistrationViewState) =
        currentState.block()

    interface Factory {
        val viewModel: IndividualViewModel
    }
}
