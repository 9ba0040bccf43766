package app.checkout.model

/**
 * Groups basket items under a single pointId.
 */
data class CheckOutReservItem(
    val pointId: Long,
    val items: List<BasketItem>
)
