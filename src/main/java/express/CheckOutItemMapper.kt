/*
 * Maps a checkout line to an express list row with an empty description, no unit price, and the
 * base URL joined to the link passed in the image URL slot.
 */
package express

import app.util2.formatRubles
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutItemApi

fun CheckOutItemApi.toExpressItem(baseUrl: String, isAvailable: Boolean): ExpressProductItem {
    // The old price is quantity times price, kept only when price is greater than the discounted
    // price, with a null discount counting as 0. For example, price 500, discount 400 and quantity
    // 2 give 1000; otherwise it is null and no old price shows.
    val oldPrice: Int? = this.price?.let { price ->
        return@let if (price > this.priceWithDiscount ?: 0) {
            this.quantity * price
        } else {
            null
        }
    }
    return ExpressProductItem(
        this.bitrixId,
        this.title ?: this.name ?: "",
        "",
        null,
        if (oldPrice != null) oldPrice.formatRubles() else null,
        this.total.formatRubles(),
        baseUrl + this.link,
        isAvailable
    )
}
