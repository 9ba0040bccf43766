/*
 * Holds the bottom sheet's state. On creation it collects the repository's stateFlow in the base
 * class scope, picks the bottom-sheet entry whose id is "question_star" and sends it as
 * OnDataLoaded; mapEvent then copies its texts and colors into the state. Errors and unrelated
 * events leave the state unchanged.
 */
package app.melsarel

import app.hints.InitialDataRepository
import app.user.InitialDataEntity
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Контейнер состояния для слоя представления
 */
class MelsaRelViewModel(
    private val arguments: MelsaRelArgument,
    initialDataRepository: InitialDataRepository,
) : BaseViewModel<MelsaRelViewState>() {

    init {

        // Each emission searches again; if bottomSheetData is null or no entry matches, nothing is
        // sent and the previous state stays.
        initialDataRepository.stateFlow
            .onEach { initialDataEntity ->

                initialDataEntity.bottomSheetData
                    ?.filterIsInstance<InitialDataEntity.BottomSheetDataEntity>()
                    ?.find { shieldsDataEntity ->
                        shieldsDataEntity.bottomShieldId == "question_star"
                    }
                    ?.let { bottomSheetDataEntity ->
                        sendEvent(MelsaRelEvent.OnDataLoaded(bottomSheetDataEntity))
                    }
            }
            .launchIn(scope)
    }

    override fun getDefaultState(): MelsaRelViewState {
        return MelsaRelViewState()
    }

    override fun mapError(event: ErrorState): MelsaRelViewState {
        return currentState
    }

    override fun mapEvent(event: ViewEvent): MelsaRelViewState {
        return when (event) {

            is MelsaRelEvent -> {
                // Only MelsaRelEvent updates the state. Any other event keeps the current
                // state.
                reduceEvent(event)
            }

            else -> currentState
        }
    }

    private fun reduceEvent(event: MelsaRelEvent): MelsaRelViewState {
        return when (event) {

            is MelsaRelEvent.OnDataLoaded -> {

                event.onBottomSheetDataEntity.run {

                    // Null fields become empty strings; for example a null buttonColor becomes "",
                    // which fails to parse in MelsaRelViewState and falls back to red.
                    currentState.copy(
                        title = title.orEmpty(),
                        description = subtitle.orEmpty(),
                        buttonText = buttonText.orEmpty(),
                        buttonColor = buttonColor.orEmpty(),
                        buttonTextColor = buttonTextColor.orEmpty()
                    )
                }

            }
        }
    }

    companion object

    /**
     * Фабрика для создания вью модели
     */
    interface ViewModelFactory {
        /**
         * Called from MelsaRelBottomSheet.createViewModel with the sheet's screen argument.
         */
        fun create(arguments: MelsaRelArgument): MelsaRelViewModel
    }
}
