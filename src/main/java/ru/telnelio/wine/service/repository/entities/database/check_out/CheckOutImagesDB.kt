/*
 * Holds one checkout line item as a Realm record: product id, image link, quantity, unit and
 * discounted price, line total, express availability and points. Both mappers copy every field
 * unchanged, so adding a field means updating the constructor, mapToEntity and mapFromApi
 * together.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out

import io.realm.RealmObject
import oi.CheckOutImageApi
import sj.CheckOutImage

open class CheckOutImagesDB(
    var bitrixId: Long = 0,
    var link: String? = null,
    var quantity: Int = 0,
    var priceWithDiscount: Double = 0.0,
    var price: Double = 0.0,
    var total: Double = 0.0,
    var availableIfNotExpress: Boolean = true,
    var pointsByItem: Int = 0,
) : RealmObject() {

    fun mapToEntity(): CheckOutImage {
        return CheckOutImage(
            bitrixId = bitrixId,
            link = link,
            quantity = quantity,
            priceWithDiscount = priceWithDiscount,
            price = price,
            total = total,
            availableIfNotExpress = availableIfNotExpress,
            pointsByItem = pointsByItem
        )
    }

    companion object {
        @JvmStatic
        fun mapFromApi(api: CheckOutImageApi?): CheckOutImagesDB? {
            // A null API item returns null, and the basket mapper stores that null and later skips
            // it.
            if (api == null) return null
            // Prices and total are taken as the API gives them; nothing here recomputes the total
            // from quantity and price.
            return CheckOutImagesDB(
                bitrixId = api.bitrixId,
                link = api.link,
                quantity = api.quantity,
                priceWithDiscount = api.priceWithDiscount,
                price = api.price,
                total = api.total,
                availableIfNotExpress = api.availableIfNotExpress,
                pointsByItem = api.pointsByItem
            )
        }
    }
}
