/*
 * Holds one promotion's display data as immutable values. Only link may be null, and both dates
 * are plain Long values.
 */
package app.promo3

data class PromoDetailItem(
        val promoId: Int,
        val image: String,
        val backImage: String,
        val name: String,
        val percent: String,
        val description: String,
        val dateFrom: Long,
        val dateTo: Long,
        val whiteText: Boolean,
        val isTimer: Boolean,
        val link: String?,
        val fullRules: String,
        val promoCode: String,
        val promoText: String
)
