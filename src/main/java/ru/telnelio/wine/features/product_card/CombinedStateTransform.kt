/*
 * Turns one array of latest combined values into a single OnProductLoaded event for the product
 * card and emits it to the collector. Each array slot is cast to a fixed type, so the flows
 * feeding the array must be supplied in exactly this order.
 */
package ru.telnelio.wine.features.product_card

import kotlinx.coroutines.flow.FlowCollector
import app.product2.ProductDetailedEntity
import app.notification.NotificationItem
import app.user.InitialDataEntity

/**
 * Folds the latest combined values (product, cart, gravity states, initial data, notifications)
 * into [ProductCardDataEvent.OnProductLoaded] and emits it.
 */
class CombinedStateTransform(
    private val viewModel: ProductCardViewModel
) : suspend (FlowCollector<ProductCardDataEvent>, Array<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ProductCardDataEvent>, values: Array<Any?>) {
        // Slot layout: 0 is the product, 1 and 2 are the cart lists, 3 to 5 are the gravity
        // states, 6 is the nullable initial data, 7 is the notifications and 8 is the
        // gravity-disabled flag. A value of another type in a slot fails its cast.
        val product = values[0] as ProductDetailedEntity
        val gravityDisabled = values[8] as Boolean
        val cartItems = values[1] as List<Any?>
        val mutableCartItems = values[2] as MutableList<Any?>
        // Each gravity slot is read only when the flag in slot 8 is false and the config enables
        // gravity. Otherwise Hidden is used and that slot's value is ignored.
        val firstGravityState = if (!gravityDisabled && viewModel.config.isGravityEnabled()) {
            values[3] as GravityLoadingState
        } else {
            GravityLoadingState.Hidden
        }
        val secondGravityState = if (!gravityDisabled && viewModel.config.isGravityEnabled()) {
            values[4] as GravityLoadingState
        } else {
            GravityLoadingState.Hidden
        }
        val thirdGravityState = if (!gravityDisabled && viewModel.config.isGravityEnabled()) {
            values[5] as GravityLoadingState
        } else {
            GravityLoadingState.Hidden
        }
        val initialData = values[6] as InitialDataEntity?
        val notifications = values[7] as List<NotificationItem>
        // For example, three notifications with one already read give an unread count of 2.
        val unreadCount = notifications.count { !it.isRead }
        collector.emit(
            ProductCardDataEvent.OnProductLoaded(
                product,
                cartItems,
                mutableCartItems,
                firstGravityState,
                secondGravityState,
                thirdGravityState,
                initialData,
                unreadCount,
                false
            )
        )
    }
}
