/*
 * Holds a state that never changes: it starts from a default CalvarioViewState, and every error or
 * view event returns the current state. Factory builds it with the screen arguments.
 */
package ru.telnelio.wine.features.coursesandtastings.tastingdetail.calvario

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.calvario.CalvarioArguments
import app.calvario.CalvarioViewState

class CalvarioViewModel(private val args: CalvarioArguments) :
    BaseViewModel<CalvarioViewState>() {

    override fun getDefaultState(): CalvarioViewState = CalvarioViewState()

    override fun mapError(event: ErrorState): CalvarioViewState = currentState

    override fun mapEvent(event: ViewEvent): CalvarioViewState = currentState

    interface Factory {
        fun create(arguments: CalvarioArguments): CalvarioViewModel
    }
}
