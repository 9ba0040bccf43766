/*
 * Navigation events the view model emits through sendEventThen; the fragment's onEvent turns each
 * into a screen change.
 */
package address

import app.ui.base.UiEvent

sealed class AddressNavigation : UiEvent {
    object OpenMyAddress : AddressNavigation()
    object OpenFeedback : AddressNavigation()
    object ShowInfoDialog : AddressNavigation()
    object ShowErrorDialog : AddressNavigation()
}
