/*
 * Carries the combined profile flag and city into the reducer that rebuilds list items.
 */
package address

import app.ui.base.ContentState

sealed class AddressEvent : ContentState {
    data class OnDataReady(val isCanShowMyAddress: Boolean, val city: String) : AddressEvent()
}
