/*
 * Keeps the default ActivityMapContainerViewState: every event and every error returns
 * currentState unchanged. The factory passes map arguments, which may be null, to the constructor.
 */
package ru.telnelio.wine.features.evrenix.activity_map_container

import app.local.AppPreferences
import app.map.StoreMapScreenArguments
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent

class ActivityMapContainerViewModel(
    override var localRepository: AppPreferences,
    private val mapArgs: StoreMapScreenArguments?,
) : BaseViewModel<ActivityMapContainerViewState>() {

    /**
     * The caller supplies only the map arguments.
     */
    interface ViewModelFactory {
        fun create(mapArgs: StoreMapScreenArguments?): ActivityMapContainerViewModel
    }

    override fun getDefaultState(): ActivityMapContainerViewState {
        return ActivityMapContainerViewState()
    }

    override fun mapError(event: ErrorState): ActivityMapContainerViewState {
        return currentState
    }

    override fun mapEvent(event: ViewEvent): ActivityMapContainerViewState {
        return currentState
    }

}
