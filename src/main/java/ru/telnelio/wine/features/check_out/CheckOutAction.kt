/*
 * Defines a closed set of check-out action values, each typed as ContentState and either a
 * payload-free singleton or an immutable data class carrying API responses, flags or nullable
 * values. Because the hierarchy is sealed, a when over CheckOutAction can be exhaustive without an
 * else branch, and any when relying on that must handle each new variant.
 */
package ru.telnelio.wine.features.check_out

import app.ui.base.ContentState
import app.user.InitialDataEntity
import ru.telnelio.wine.service.api.responses.check_out.CheckOutDeliveryPriceApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutBasketApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutDeliveryDataApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutInitApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutPostApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutShopDeliveryApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutStoresApi

sealed class CheckOutAction : ContentState {
    /**
     * As a data object it has exactly one instance and carries no payload.
     */
    data object OnClearCheckOut : CheckOutAction()
    data class OnLoadChanged(val isLoading: Boolean) : CheckOutAction()
    /**
     * isBySimple defaults to null, so a sender that omits it is distinguishable from one passing
     * false.
     */
    data class OnCalculateCheckOutBonusState(
        val deliveryState: CheckOutBonusState.DeliveryState,
        val isBySimple: Boolean? = null
    ) : CheckOutAction()

    data class OnStoresLoaded(val data: CheckOutStoresApi, val isFirstLaunch: Boolean) : CheckOutAction()
    /**
     * The list is typed as Any, so elements carry no static type and a receiver must check or cast
     * each one.
     */
    data class OnStoresReservLoaded(val data: List<Any>) : CheckOutAction()
    data class OnShopDeliveryLoaded(val delivery: CheckOutShopDeliveryApi) : CheckOutAction()
    data class OnShopDeliveryStoresLoaded(val delivery: CheckOutShopDeliveryApi, val isFirstLaunch: Boolean) : CheckOutAction()
    /**
     * The price payload is nullable, so a receiver must handle the null case.
     */
    data class OnShopDeliveryPriceLoaded(val delivery: CheckOutDeliveryPriceApi?) : CheckOutAction()
    /**
     * Like the reserve list, elements are untyped Any.
     */
    data class OnAddressesLoaded(val addresses: List<Any>) : CheckOutAction()
    /**
     * date is a nullable Long, so a basket can arrive without one.
     */
    data class OnBasketLoaded(val data: CheckOutBasketApi, val date: Long?) : CheckOutAction()
    data class OnOrderFinished(val checkOutPostApi: CheckOutPostApi) : CheckOutAction()
    data class OnUserTypeLoaded(val isEmployee: Boolean) : CheckOutAction()
    data class OnExpressChanged(val isExpress: Boolean) : CheckOutAction()
    data class OnDeliveryDataFound(val checkOutDeliveryDataApi: CheckOutDeliveryDataApi?) : CheckOutAction()
    data class OnDefaultMessagesLoaded(val data: InitialDataEntity) : CheckOutAction()
    data object OnShowSmallPriceCheck : CheckOutAction()
    data class OnCheckOutLoaded(val data: CheckOutInitApi) : CheckOutAction()
}
