/*
 * A ListState with RefreshCart as its only case, which carries no data.
 */
package cart

import app.ui.base.ListState

sealed class CartRefreshEvent : ListState {
    data object RefreshCart : CartRefreshEvent()
}
