/*
 * Sealed set of user and map inputs, each reduced by EvreNixViewModel.reduceEvent; only
 * OnShopClicked carries data, which is the clicked shop.
 */
package evrenix

import app.ui.base.ResultState
import shop.ShopItem

sealed class UserAction: ResultState {
    object BackPressed : UserAction()
    object Refresh : UserAction()
    data class OnShopClicked(val shopItem: ShopItem) : UserAction()
    object LocateUser : UserAction()
    object PermissionGranted : UserAction()
    object PermissionDialogShown : UserAction()
    object CameraMoved : UserAction()
    object MapReady : UserAction()
    object MapMoved : UserAction()
}
