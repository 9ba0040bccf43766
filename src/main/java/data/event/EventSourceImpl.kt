/*
 * Keeps product details in a ConcurrentHashMap keyed by bitrixId. publishing a second entry with
 * the same id replaces the first, and clearCache empties the map.
 */
package data.event

import app.product2.ProductDetailedEntity
import java.util.concurrent.ConcurrentHashMap

/**
 * Product details kept in memory by product id.
 */
class EventSourceImpl : EventSource {
    private val products = ConcurrentHashMap<Long, ProductDetailedEntity>()

    override fun publish(productDetailedEntity: ProductDetailedEntity) {
        products[productDetailedEntity.bitrixId] = productDetailedEntity
    }

    override fun findEventById(productId: Long): ProductDetailedEntity? = products[productId]

    override suspend fun clearCache() = products.clear()
}
