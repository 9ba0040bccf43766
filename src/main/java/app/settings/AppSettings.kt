/*
 * App setup: config, device id and cities are each fetched by a suspending call that returns a
 * Boolean, and three feature switches are read without suspending.
 */
package app.settings

interface AppSettings {
    suspend fun fetchConfig(): Boolean
    suspend fun fetchDeviceId(): Boolean
    fun isWhatsAppEnabled(): Boolean
    fun isTelegramEnabled(): Boolean
    fun isSunflowerEnabled(): Boolean
    suspend fun fetchCities(): Boolean
}
