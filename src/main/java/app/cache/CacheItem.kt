package app.cache

/**
 * One cached item's state: expired means it should be loaded again.
 */
data class CacheItem(val id: String, val isExpired: Boolean)
