/*
 * Defines the closed set of checkout events, each carrying only the values it needs, such as a
 * delivery item, city, store id, address, payment item, checkbox state or delivery time. Each
 * event is also a ResultState, so it can be passed wherever that type is accepted.
 */
package ru.telnelio.wine.features.check_out

import app.address2.AddressItem
import app.checkout.model.DeliveryItem
import app.checkout.model.PaymentItem
import app.di2.SelectCityItem
import app.ui.base.ResultState
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutDeliveryDataApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutShopDeliveryIntervalApi

/**
 * Because the class is sealed, an exhaustive when over CheckOutEvent must cover every subclass, so
 * adding an event here forces each such when to handle it.
 */
internal sealed class CheckOutEvent : ResultState {
    data object OnSwitchToShopDelivery : CheckOutEvent()
    data class OnSwitchDelivery(val deliveryItem: DeliveryItem) : CheckOutEvent()

    data class OnCityChange(val city: SelectCityItem) : CheckOutEvent()

    data class OnMilesChanged(val miles: Int) : CheckOutEvent()

    data class OnStoreChosen(val pointId: String) : CheckOutEvent()
    data class OnDeliveryDataChanged(val data: CheckOutDeliveryDataApi) : CheckOutEvent()
    data class OnSaveInternalAddress(val address: String?) : CheckOutEvent()

    /**
     * Delivery data and its interval travel in one event, so both arrive together rather than as
     * two separate updates.
     */
    data class OnDeliveryDataAndIntervalChanged(
        val data: CheckOutDeliveryDataApi,
        val interval: CheckOutShopDeliveryIntervalApi,
    ) : CheckOutEvent()

    data class OnSaveCheckedAddress(val checkedAddress: AddressItem) : CheckOutEvent()

    data object OnHideDelivery : CheckOutEvent()

    data object OnOrderClear : CheckOutEvent()

    data object OnExpressClear : CheckOutEvent()

    data class OnPaymentClick(val paymentItem: PaymentItem) : CheckOutEvent()
    data class OnNeedManagerChanged(val isChecked: Boolean) : CheckOutEvent()
    data class OnUseBonusesAndMilesChanged(val isChecked: Boolean) : CheckOutEvent()
    data class OnUseBonusesChanged(val isChecked: Boolean) : CheckOutEvent()
    /**
     * Either value may be null on its own.
     */
    data class OnDeliveryDateAndTimeChanged(
        val deliveryTime: Long?,
        val deliveryTimeCode: String?,
    ) : CheckOutEvent()
    /**
     * needCheckPayment defaults to false, so callers that omit it send false.
     */
    data class OnOrderClicked(
        val areNotificationsEnabled: Boolean,
        val needCheckPayment: Boolean = false,
    ) : CheckOutEvent()
}
