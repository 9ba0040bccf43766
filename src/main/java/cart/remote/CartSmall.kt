package cart.remote

import ru.telnelio.wine.service.database.entity.CartSmallRoomEntity
import ru.telnelio.wine.service.repository.entities.api.cart.CartItemApi
import ru.telnelio.wine.service.repository.entities.api.cart.SmallCartApi

/**
 * One cart line as the badge and the product lists need it: which product, how many.
 */
data class CartSmall(
    val id: Int,
    val bitrixId: Int,
    val quantity: Int
)

fun SmallCartApi.fromSmallCartApi() = CartSmallRoomEntity(id, bitrixId, quantity)

fun CartItemApi.fromCartItemApi() = CartSmallRoomEntity(id.toInt(), bitrixId.toInt(), quantity)

fun CartSmallRoomEntity.fromRoomEntity() = CartSmall(id, bitrixId, quantity)
