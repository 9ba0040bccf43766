package app.orderdetails

import ru.telnelio.wine.features.orders.details.OrderDetailsViewModel

/** Builds the order card view model for OrderDetailsFactory. */
interface OrderDetailsFactory_OrderDetailComponent {
    fun build(arguments: OrderDetailScreenArgument): OrderDetailsViewModel
}
