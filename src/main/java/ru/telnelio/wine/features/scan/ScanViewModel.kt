/*
 * Turns initial app data into the scan screen's state. On creation, the view model collects
 * InitialDataRepository's state flow, wraps each scanner title in a ScanEvent and sends it.
 * mapEvent then reduces it into a copy of the current ScanViewState, and every other event or
 * error leaves the state unchanged.
 */
package ru.telnelio.wine.features.scan

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.hints.InitialDataRepository
import scanner.ScanViewState

class ScanViewModel(
    initialDataRepository: InitialDataRepository
) : BaseViewModel<ScanViewState>() {

    override fun getDefaultState(): ScanViewState = ScanViewState()

    override fun mapEvent(event: ViewEvent): ScanViewState {
        return when (event) {
            is ScanEvent -> reduceScanEvent(event)
            else -> currentState
        }
    }

    override fun mapError(event: ErrorState): ScanViewState {
        return currentState
    }

    private fun reduceScanEvent(event: ScanEvent): ScanViewState {
        return when (event) {
            is ScanEvent.OnScannerTitleLoaded -> {
                currentState.copy(scannerTitle = event.scannerTitle)
            }
        }
    }

    /**
     * Collects for as long as the view model's scope lives. A null messages object or a null title
     * becomes an empty string, so the caption is cleared rather than failing.
     */
    init {
        initialDataRepository.stateFlow
            .onEach { initialData ->
                val scannerTitle = initialData.messages?.simScannerTitleFirst
                sendEvent(ScanEvent.OnScannerTitleLoaded(scannerTitle.orEmpty()))
            }
            .launchIn(scope)
    }

    /**
     * A fun interface, so the app component can provide the factory as a lambda.
     */
    fun interface Factory {
        fun create(): ScanViewModel
    }
}
