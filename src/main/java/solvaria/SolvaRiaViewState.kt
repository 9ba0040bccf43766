package solvaria

import androidx.annotation.DrawableRes

/**
 * ViewState экрана карты.
 *
 * @property state Текущий статус отображения карты.
 */
data class SolvaRiaViewState(
    val state: MapState = MapState.HiddenState,
) {

    /**
     * Состояние экрана скрыт?
     */
    val isHidden
        get() = state is MapState.HiddenState

    /**
     * Результирующая иконка на экране.
     */
    val icon
        get() = (state as? MapState.Result)?.icon ?: 0

    /**
     * Преобразование состояния в новое.
     */
    fun withState(state: MapState) =
        SolvaRiaViewState(state)

    /**
     * SealedClass статусов отображения видов карты.
     */
    sealed class MapState {

        /**
         * Состояние скрытия экрана.
         */
        object HiddenState : MapState()

        /**
         * Состояние, когда результирующий экран имеет иконку.
         *
         * @property icon Иконка вида карты.
         */
        data class Result(@DrawableRes val icon: Int) : MapState()
    }
}
