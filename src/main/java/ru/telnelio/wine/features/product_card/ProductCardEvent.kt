/*
 * User interactions reported from the product card screen as ResultState values, one subtype per
 * interaction. Events with nothing to carry are data objects, so each exists as a single instance;
 * the rest are data classes whose equality and copies come from their fields, such as ids,
 * positions, or the clicked shield, rating or review item.
 */
package ru.telnelio.wine.features.product_card

import app.ui.base.ResultState
import product.feedback.ProductFeedbackItem
import rating.RatingBadgeItem
import shield.ShieldItem

sealed class ProductCardEvent: ResultState{
    data object OnClosePopUpClicked: ProductCardEvent()
    data object OnGrowingDiscountClicked: ProductCardEvent()
    data object OnFavoriteClicked: ProductCardEvent()
    data object OnShareClicked: ProductCardEvent()
    data object OnShowCartClicked: ProductCardEvent()
    data class OnShieldClicked(val shieldItem: ShieldItem): ProductCardEvent()
    data class OnRatingClicked(val rating: RatingBadgeItem): ProductCardEvent()
    data class OnGallerySwiped(val position: Int): ProductCardEvent()
    /**
     * position is a star-projected List<*>, so it accepts a list of any element type but yields
     * its elements only as Any?.
     */
    data class OnBuyScrolledVisible(val position: List<*>): ProductCardEvent()
    data class OnCharacteristicsClicked(val characteristicData: CharacteristicData): ProductCardEvent(){
        data class CharacteristicData(val title: String, val value: String)
    }

    data class OnAnalogClicked(val bitrixId: Long): ProductCardEvent()

    data class OnShowStoresForDeliveryClicked(val bitrixId: Long): ProductCardEvent()
    /**
     * Both storeId and storeName are nullable, so a selection event may arrive without either
     * value.
     */
    data class OnStoreForReserveSelected(
        val storeId: String?,
        val storeName: String?,
    ): ProductCardEvent()
    data object OnSubscribeDialogAfterAuthClicked: ProductCardEvent()

    data object OnShowAllReviewsClicked: ProductCardEvent()
    data object OnStayReviewClicked: ProductCardEvent()

    data class OnReviewDisliked(val review: ProductFeedbackItem.ReviewItem): ProductCardEvent()
    data class OnReviewLiked(val review: ProductFeedbackItem.ReviewItem): ProductCardEvent()
    data object OnScreenClicked: ProductCardEvent()
    data class TagClicked(val id: String): ProductCardEvent()
    data class LinkClicked(val analytics: Analytics): ProductCardEvent(){
        data class Analytics(val id: String, val name: String)
    }
    data object MoreInfoClicked: ProductCardEvent()
    data object UnavailableProductClicked: ProductCardEvent()
    data object CartConfirmed: ProductCardEvent()
}
