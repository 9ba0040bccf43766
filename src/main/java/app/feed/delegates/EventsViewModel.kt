/*
 * Loads events and stores from EventsRepository as soon as it is created and folds each result
 * into CoursesViewState. The two requests run in separate coroutines, so either may finish first.
 * Each success becomes an EventState that goes through sendEvent to mapEvent. handleAction then
 * copies the current state, so one result never wipes the other's field. Failures and error states
 * leave the state unchanged.
 */
package app.feed.delegates

import api.client.EventsRepository
import app.event.EventItem
import app.local.AppPreferences
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.launch
import app.result.Result
import ru.telnelio.wine.service.api.responses.events.EventsResponse
import ru.telnelio.wine.service.api.responses.store.StoreResponse

class EventsViewModel(
    eventsRepository: EventsRepository,
    override var localRepository: AppPreferences
) :
    BaseViewModel<CoursesViewState>() {

    override fun mapError(event: ErrorState): CoursesViewState {
        return currentState
    }

    override fun mapEvent(event: ViewEvent): CoursesViewState {
        // Events that are not EventState keep the current state.
        return when (event) {
            is EventState -> handleAction(event)
            else -> currentState
        }
    }

    override fun getDefaultState(): CoursesViewState {
       return CoursesViewState()
    }

    init {
        scope.launch {
            when (val result = eventsRepository.getEvents(2)) {
                is Result.Success -> {
                    val response = result.value as EventsResponse
                    // If the response has no data, no event is sent and the state stays at its
                    // default.
                    response.data?.let { data ->
                        sendEvent(
                            EventState.OnListLoaded(
                                data.events,
                                data.newMessages?.emptyCourses ?: ""
                            )
                        )
                    }
                }
                is Result.Failure -> {
                    val error = result.error as Throwable
                }
            }
        }

        scope.launch {
            when (val result = eventsRepository.getStore(2)) {
                is Result.Success -> {
                    val response = result.value as StoreResponse
                    response.data?.let { data ->
                        sendEvent(
                            EventState.OnStoresLoaded(
                                data.shops)
                        )
                    }
                }
                is Result.Failure -> {
                    val error = result.error as Throwable
                }
            }
        }

    }

    private fun handleAction(action: EventState): CoursesViewState {
        return when (action) {

            is EventState.OnListLoaded -> {
                // Converts each raw event using the static URL from preferences. A null events
                // list gives an empty list, not null.
                currentState.copy(
                    events = arrayListOf<EventItem>().apply {
                        action.events?.forEach {
                            add(it.toEventItem(localRepository.getConfigStaticUrl()))
                        }
                    },
                    emptyError = action.error
                )
            }

            is EventState.OnStoresLoaded -> {
                currentState.copy(
                    stores = action.stores
                )
            }
        }
    }

    /**
     * The fragment's ViewModel factory gets its models through this interface, taken from the
     * application component.
     */
    interface ViewModelFactory {
        fun eventsViewModel(): EventsViewModel
    }
}
