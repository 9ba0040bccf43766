package shopdetails

import app.local.AppPreferences
import app.mapscreen.MapMode
import app.mapscreen.ShopItemScreenArgument
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import shop.details.ShopAction
import shop.details.ShopEvent

/**
 * Details of one shop. Selecting it returns it to the screen that asked for a shop; reserving a
 * product in it needs a signed-in user.
 */
class ShopDetailsViewModel(
    override var localRepository: AppPreferences,
    private val arguments: ShopItemScreenArgument,
) : BaseViewModel<ShopDetailsViewState>() {

    override fun getDefaultState() = ShopDetailsViewState(
        shopItem = arguments.shop,
        mapMode = arguments.mapMode,
        showBottomButton = arguments.shop.isShowSelectButtonOn,
    )

    override fun mapError(event: ErrorState): ShopDetailsViewState = currentState

    override fun mapEvent(event: ViewEvent): ShopDetailsViewState {
        when (event) {
            is ShopAction.Confirm -> confirm(localRepository.getToken() != null)
            // Coming back from sign-in: only a signed-in user goes on to the reservation.
            is ShopAction.SetPrivileged -> if (event.privileged) confirm(true)
        }
        return currentState
    }

    private fun confirm(isSignedIn: Boolean) {
        val shop = arguments.shop
        when (arguments.mapMode) {
            MapMode.PRODUCT_RESERVE -> when {
                !isSignedIn -> sendEventThen(ShopEvent.OpenLogin)
                arguments.productDetailedId != null -> sendEventThen(ShopEvent.BookInShop(shop, arguments.productDetailedId))
                else -> sendEventThen(ShopEvent.Dismiss)
            }
            MapMode.CHECK_OUT, MapMode.BOOK, MapMode.INDIVIDUAL_EVENT -> sendEventThen(ShopEvent.FinishShops(shop))
            MapMode.DEFAULT, MapMode.SINGLE_SHOP -> sendEventThen(ShopEvent.Dismiss)
        }
    }

    interface ViewModelFactory {
        fun create(arguments: ShopItemScreenArgument): ShopDetailsViewModel
    }
}
