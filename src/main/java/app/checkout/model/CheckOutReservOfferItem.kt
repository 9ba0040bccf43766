package app.checkout.model

/**
 * One reserved offer and how many of it.
 */
data class CheckOutReservOfferItem(
    val offerId: Long,
    val quantity: Int
)
