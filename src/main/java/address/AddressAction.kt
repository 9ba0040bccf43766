/*
 * Actions the view model's mapEvent handles, each mapped to one navigation event with state left
 * unchanged.
 */
package address

import app.ui.base.ResultState

sealed class AddressAction : ResultState {
    object SaveAddress : AddressAction()
    object ClearAddress : AddressAction()
    object RequestCity : AddressAction()
    object RequestLocation : AddressAction()
}
