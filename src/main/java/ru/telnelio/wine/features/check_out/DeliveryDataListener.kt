/*
 * Forwards each delivery data change reported through DeliveryDataCallback to the activity's view
 * model, wrapped as an OnDeliveryDataChanged event.
 */
package ru.telnelio.wine.features.check_out

import app.shipping.DeliveryDataAdapter.DeliveryDataCallback
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutDeliveryDataApi

class DeliveryDataListener(
    private val activity: CheckOutActivity
) : DeliveryDataCallback {

    override fun onDeliveryDataChanged(entity: CheckOutDeliveryDataApi) {
        activity.viewModel.handleEvent(CheckOutEvent.OnDeliveryDataChanged(entity))
    }
}
