/*
 * Loads the loyalty program info once, when the view model is created, and turns the result into
 * screen state through events. init first sends OnLoaded(false), then launches the repository
 * call. Both success and failure end with OnLoaded(true), and a success with data also sends
 * OnDataLoaded. mapEvent passes LoyaltyInfoAction events to reduceAction, which copies the current
 * state; other events and errors keep the state as it is.
 */
package ru.telnelio.wine.features.loyalty.info

import app.catalog.model.ListItem
import app.favorite.flow.ProfileRepository
import app.local.AppPreferences
import app.logging.Logger
import app.loyalty.data.toContentInfo
import app.loyalty.data.toInfoContent
import app.loyalty.data.toTitledSection
import app.model.operation.EmptyBlock
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.launch
import loyalty.LoyaltyInfoViewState
import app.result.Result.Failure
import app.result.Result.Success
import ru.telnelio.wine.features.loyalty.info.LoyaltyInfoAction.OnDataLoaded
import ru.telnelio.wine.features.loyalty.info.LoyaltyInfoAction.OnLoaded
import ru.telnelio.wine.service.repository.entities.api.user.discount.LoyaltyProgramInfoApi

class LoyaltyInfoViewModel(
        override var localRepository: AppPreferences,
        private val profileRepository: ProfileRepository
) : BaseViewModel<LoyaltyInfoViewState>() {

    init {
        sendEvent(OnLoaded(false))
        scope.launch {
            when (val response = profileRepository.loadLoyaltyProgram()) {
                is Success -> {
                    sendEvent(OnLoaded(true))
                    // The loaded flag is set before the data arrives, so for a moment the state
                    // can be loaded with empty blocks. A null value or null data sends nothing
                    // further.
                    response.value?.data?.let { sendEvent(OnDataLoaded(it)) }
                }
                is Failure -> {
                    // A failure is only logged. The blocks and title keep their defaults, and no
                    // error state is produced.
                    Logger.logDebugThrowable(response.error)
                    sendEvent(OnLoaded(true))
                }
            }
        }
    }

    override fun getDefaultState(): LoyaltyInfoViewState = LoyaltyInfoViewState()

    override fun mapError(event: ErrorState): LoyaltyInfoViewState =
            currentState as LoyaltyInfoViewState

    override fun mapEvent(event: ViewEvent): LoyaltyInfoViewState {
        if (event is LoyaltyInfoAction) {
            return reduceAction(event)
        }
        return currentState as LoyaltyInfoViewState;
    }

    /**
     * Null blocks become an empty list and a null title becomes "". Each OnDataLoaded replaces the
     * whole block list.
     */
    private fun reduceAction(action: LoyaltyInfoAction): LoyaltyInfoViewState = when (action) {
        is LoyaltyInfoAction.OnLoaded -> (currentState as LoyaltyInfoViewState).copy(isLoaded = action.isLoaded)
        is LoyaltyInfoAction.OnDataLoaded -> (currentState as LoyaltyInfoViewState)
                .copy(blocks = action.data.blocks?.map { mapBlock(it) }
                        ?: emptyList(), screenTitle = action.data.screenTitle ?: "")
    }

    /**
     * An unknown type or null content gives an EmptyBlock, so the list has one item per API block.
     * For example, three blocks with one unknown type give three items, one of them an EmptyBlock.
     */
    private fun mapBlock(api: LoyaltyProgramInfoApi): ListItem = when (api.type) {
        "title_with_text" -> api.content?.toContentInfo() ?: EmptyBlock()
        "wrapper" -> api.content?.toInfoContent() ?: EmptyBlock()
        "link_button" -> api.content?.toTitledSection() ?: EmptyBlock()
        else -> EmptyBlock()
    }

    companion object

    /**
     * The activity's lazyViewModel factory reads providedViewModel through the app component.
     */
    interface LoyaltyInfoViewModelSource {
        val providedViewModel: LoyaltyInfoViewModel
    }
}
