/*
 * Actions sent to the shop details view model: confirm the selection, or set the privileged flag
 * returned from login.
 */
package shop.details

import app.ui.base.ResultState

internal sealed class ShopAction : ResultState {
    object Confirm : ShopAction()
    class SetPrivileged(val privileged: Boolean) : ShopAction()
}
