package app.checkout.model

/**
 * Groups reserved offers under a single pointId.
 */
data class CheckOutReservItem(
    val pointId: Long,
    val items: List<CheckOutReservOfferItem>
)
