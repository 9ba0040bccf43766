/*
 * Converts similar-product API records into CartSimilarItem values and wraps them in the view's
 * Result state. toSimilarResult passes the response's item list through toCartSimilarItems with
 * the same base URL. Most fields are copied one to one, but country is reduced to its name and
 * picture is prefixed with baseUrl.
 */
package cart.similar

import ru.telnelio.wine.features.cart.similar.ViewState
import ru.telnelio.wine.service.repository.entities.api.cart.CartSimilarApi
import ru.telnelio.wine.service.repository.entities.api.cart.CartSimilarData

fun List<CartSimilarApi>.toCartSimilarItems(
    baseUrl: String
): List<CartSimilarItem> {
    return map {
        CartSimilarItem(
            bitrixId = it.bitrixId,
            article = it.article,
            year = it.year,
            volume = it.volume,
            country = it.country?.name,
            type = it.type,
            price = it.price,
            oldPrice = it.oldPrice,
            name = it.name,
            picture = baseUrl + it.picture,
            pack = it.pack,
            discount = it.discount,
            diff = it.diff,
            discountPricePerUnit = it.discountPricePerUnit,
            color = it.color,
            volumeOutsize = it.volumeOutsize
        )
    }
}

fun toSimilarResult(
    data: CartSimilarData?,
    baseUrl: String
): ViewState.SimilarState.Result {
    // Null data yields an empty Result state rather than an error.
    return ViewState.SimilarState.Result((data?.items ?: emptyList()).toCartSimilarItems(baseUrl))
}
