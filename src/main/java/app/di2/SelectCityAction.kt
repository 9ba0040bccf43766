/*
 * Action sent to the view model when the user picks a city.
 */
package app.di2

import app.ui.base.ResultState

sealed class SelectCityAction : ResultState {

    data class OnCitySelected(val city: SelectCityItem) : SelectCityAction()
}
