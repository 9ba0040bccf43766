/*
 * Turns the host's clear event into a ClearFiltersAction on FiltersOutput without changing state.
 * mapEvent sends any FiltersEvent to onClearClicked, which emits the action and returns
 * currentState. Other events and errors also return currentState.
 */
package ru.telnelio.wine.features.catalog.product_list.filters

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import filters.FilterFullScreenListScreenArgument

class FiltersViewModel(
    private val filterArgs: FilterFullScreenListScreenArgument?,
    private val clearOutput: FiltersOutput
) : BaseViewModel<FiltersHostViewState>() {
    override fun mapEvent(event: ViewEvent): FiltersHostViewState {
        return when (event) {
            is FiltersEvent -> onClearClicked(event)

            else -> currentState
        }
    }

    private fun onClearClicked(event: FiltersEvent): FiltersHostViewState {
        return when (event) {
            FiltersEvent.OnClearClicked -> {
                // The emit is a side effect of mapping. Because the returned state is the current
                // one, listeners of clearOutput react while the host screen stays as it is.
                clearOutput.emit(FiltersOutput.FiltersOutputAction.ClearFiltersAction)
                currentState
            }
        }
    }

    override fun getDefaultState(): FiltersHostViewState = FiltersHostViewState()

    override fun mapError(event: ErrorState): FiltersHostViewState = currentState

    /**
     * The host activity calls it with its screen arguments, which may be null.
     */
    interface FiltersViewModelFactory {
        fun create(filterArgs: FilterFullScreenListScreenArgument?): FiltersViewModel
    }
}
