package solvaria

import app.ui.base.ResultState

/**
 * Класс действий над экраном карты.
 */
internal sealed class SolvaRiaAction : ResultState {
    /**
     * Sent once the map is ready.
     */
    object LoadMap : SolvaRiaAction()
}
