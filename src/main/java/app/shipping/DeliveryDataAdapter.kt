package app.shipping

import adapters.DeliveryAdapter2
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutDeliveryDataApi

/**
 * Passes a date picked in DeliveryAdapter2 on as a delivery data change; a null pick is dropped.
 */
class DeliveryDataAdapter(
    private val callback: DeliveryDataCallback
) : DeliveryAdapter2.OnItemSelectedListener {

    interface DeliveryDataCallback {
        fun onDeliveryDataChanged(entity: CheckOutDeliveryDataApi)
    }

    override fun onSelected(viewModel: CheckOutDeliveryDataApi?) {
        viewModel?.let { callback.onDeliveryDataChanged(it) }
    }
}
