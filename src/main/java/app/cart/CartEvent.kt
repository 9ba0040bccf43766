/*
 * A sealed set of cart actions, each carrying either a CarouselProduct or a bitrixId, and usable
 * wherever a ResultState is expected.
 */
package app.cart

import app.home.CarouselProduct
import app.ui.base.ResultState

sealed class CartEvent : ResultState {
    data class OnProductClicked(val productItem: CarouselProduct) : CartEvent()
    /**
     * newQuantity defaults to null and isNeedShowToast defaults to true, so callers set them only
     * to override.
     */
    data class OnProductIncreased(
        val productItem: CarouselProduct,
        val isNeedShowToast: Boolean = true,
        val newQuantity: Int? = null,
    ) : CartEvent()

    data class OnProductDecreased(
        val productItem: CarouselProduct,
        val newQuantity: Int? = null,
    ) : CartEvent()

    data class OnBuyClicked(
        val productItem: CarouselProduct,
        val isNeedShowToast: Boolean = true,
    ) : CartEvent()

    data class OnFavoriteClicked(val item: CarouselProduct) : CartEvent()

    data class OnReserveClicked(
        val bitrixId: Long,
    ) : CartEvent()

    data class OnSubscribeClicked(
        val bitrixId: Long,
    ) : CartEvent()
}
