package data.event

/**
 * The product details cache as a whole: dropped when what prices depend on changes (user, city,
 * express store).
 */
interface EventBus {
    suspend fun clearCache()
}
