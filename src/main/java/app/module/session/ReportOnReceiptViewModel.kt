/*
 * Keeps the report screen's state and turns profile data, link data, UI events and the send result
 * into new states. The init block collects the profile, only for an authorized user, and the
 * initial-data links, sending them as Filter events. mapEvent reduces Filter and
 * ReportOnReceiptUiEvent events through copy, and it returns currentState for anything else.
 * Sending launches a repository call with arguments.itemId, and only a success moves the screen to
 * its success page.
 */
package app.module.session

import app.favorite.flow.ProfileRepository
import app.hints.InitialDataRepository
import app.result.Result
import app.product3.ProductRepository
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ReportOnReceiptViewModel(
    val productRepository: ProductRepository,
    private val profileRepository: ProfileRepository,
    private val initialDataRepository: InitialDataRepository,
    private val arguments: ReportOnReceiptScreenArguments
) : BaseViewModel<ReportOnReceiptViewState>() {

    init {
        // загрузка профиля
        if (profileRepository.isUserAuthorized()) {
            // If the user is not authorized, email stays null and the fragment renders an empty
            // input field.
            profileRepository.profile.onEach {
                sendEvent(Filter.ListFilter(it))
            }.launchIn(scope)
        }
        // загрузка ссылок
        initialDataRepository.stateFlow.onEach { loadResult ->
            loadResult.links?.let { sendEvent(Filter.LinksLoaded(it)) }
        }.launchIn(scope)
    }

    override fun getDefaultState() = ReportOnReceiptViewState()

    /**
     * Маппит полученную ошибку в состояние модели представления
     */
    override fun mapError(event: ErrorState): ReportOnReceiptViewState {
        // Errors never change the screen, so the current state is kept.
        return currentState
    }

    /**
     * Мапит полученное событие в состояние модели представления
     */
    override fun mapEvent(event: ViewEvent): ReportOnReceiptViewState {
        return when (event) {
            is Filter -> reduceProfileEvent(event)
            is ReportOnReceiptUiEvent -> reduceUiEvent(event)
            else -> currentState
        }
    }

    /**
     * For example, LinksLoaded with processingPolicyUrl null and consentToPd1Url set gives
     * userTermsUrl "" and privacyPolicyUrl set to that value.
     */
    private fun reduceProfileEvent(filter: Filter): ReportOnReceiptViewState {
        return when (filter) {
            is Filter.ListFilter -> currentState.copy(email = filter.profile?.email)
            is Filter.CheckableFilter -> currentState.copy(isSuccessPage = true)
            is Filter.LinksLoaded -> with(filter.links) {
                currentState.copy(
                    userTermsUrl = processingPolicyUrl ?: "",
                    privacyPolicyUrl = consentToPd1Url ?: ""
                )
            }
        }
    }

    private fun reduceUiEvent(event: ReportOnReceiptUiEvent): ReportOnReceiptViewState {
        return when (event) {
            is ReportOnReceiptUiEvent.OnPolicyChanged -> currentState.copy(isPolicyChecked = event.isChecked)
            is ReportOnReceiptUiEvent.OnSendSubscribe -> {
                // Each OnSendSubscribe starts its own request; the outcome arrives later as a
                // separate event.
                submitReport()
                currentState
            }
        }
    }

    private fun submitReport() {
        // The repository call runs on the IO dispatcher inside scope, so the view model's scope
        // owns and cancels it.
        scope.launch(Dispatchers.IO) {
            val result = productRepository.loadSimpleResult(arguments.itemId)
            // Success sends CheckableFilter, which sets isSuccessPage to true; Failure changes
            // nothing, so the first step stays visible and send can be pressed again.
            when (result) {
                is Result.Success -> sendEvent(Filter.CheckableFilter)
                is Result.Failure -> {
                    // ошибка отправки не обрабатывается
                }
            }
        }
    }

    /**
     * Фабрика для создания VM
     */
    interface ViewModelFactory {

        /**
         * The fragment gets this from appComponent and passes in the arguments read from its own
         * screen arguments.
         */
        fun create(arguments: ReportOnReceiptScreenArguments): ReportOnReceiptViewModel

    }

}
