/*
 * One-off commands for the product card screen, each a UiEvent: parameterless ones are data
 * objects, the rest are data classes carrying ids, text or arguments, and the sealed hierarchy
 * lets a when over them be exhaustive.
 */
package ru.telnelio.wine.features.product_card

import app.ui.base.UiEvent
import promo.PromoBottomSheetArguments
import rating.RatingBadgeItem
import app.ui.text.TextResource

sealed class ProductCardAction: UiEvent {
    data object CloseScreen: ProductCardAction()
    data object ScrollTop: ProductCardAction()

    /**
     * finishActivityOnClose defaults to false, so callers that omit it get a dialog without that
     * flag set.
     */
    data class ShowErrorDialog(
        val text: TextResource,
        val finishActivityOnClose: Boolean = false,
    ): ProductCardAction()

    data class Vibrate(val type: VibrationType): ProductCardAction(){
        sealed class VibrationType{
            data object Tick: VibrationType()
        }
    }

    data class ShowRatingBottomSheet(val rating: RatingBadgeItem): ProductCardAction()

    /**
     * showAfter is nullable and defaults to null; ShowAuthArgs is abstract with no members, so any
     * subclass of it can be passed.
     */
    data class ShowAuth(
        val showAfter: ShowAuthArgs? = null
    ): ProductCardAction(){
        abstract class ShowAuthArgs
    }

    data class ShowSubscribeDialog(val bitrixId: Long): ProductCardAction()

    data class ShowPromoBottomSheet(val arguments: PromoBottomSheetArguments): ProductCardAction()

    data class ShowAllReviews(val id: Long): ProductCardAction()

    data class ShowAddReview(val id: Long): ProductCardAction()

    data class ShowMapForSelectShop(val bitrixId: Long): ProductCardAction()

    data class ShareProduct(
        val title: String,
        val url: String
    ): ProductCardAction()

    data class SendMindBoxAnalytics(val id: String): ProductCardAction()
}
