/*
 * User intents fed to FilterRangeViewModel: a new pin pair, clearing the selection, or applying
 * it.
 */
package filter.range

import app.ui.base.ResultState

sealed class FilterRangeAction : ResultState {

    data class OnRangeChanged(val min: Int, val max: Int) : FilterRangeAction()
    object ClearAction : FilterRangeAction()
    object ApplyAction : FilterRangeAction()
}
