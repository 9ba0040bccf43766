/*
 * Events that carry loaded bottom-sheet data into the view model's reducer.
 */
package app.melsarel

import app.ui.base.ContentState
import app.user.InitialDataEntity

sealed class MelsaRelEvent : ContentState {

    data class OnDataLoaded(
        val onBottomSheetDataEntity: InitialDataEntity.BottomSheetDataEntity
    ) : MelsaRelEvent()

}
