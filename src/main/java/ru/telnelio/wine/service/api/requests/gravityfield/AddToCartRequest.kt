/*
 * Builds the map body for a single-product "Add to Cart" tracking call. It holds the user id (the
 * stored id, or the device id when that is null or empty), the custom session value, one event
 * with price, quantity and product id in rubles, and a device context carrying the result of
 * getUserAgent().
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences

data class AddToCartRequest(
    val productId: String,
    val value: Float,
    val quantity: Int
) {
    fun createJson(localRepository: AppPreferences): Map<String, Any> {
        val userId = localRepository.getStoredUserId().takeIf { !it.isNullOrEmpty() }
            ?: localRepository.getDeviceId()
        val gfSession = localRepository.getGfSession()

        // The events list here always holds exactly one entry, unlike the per-item list built from
        // order items.
        val body = mapOf(

            "user" to mapOf(
                "id" to userId
            ),
            "session" to mapOf(
                "custom" to gfSession
            ),
            "events" to listOf(
                mapOf(
                    "name" to "Add to Cart",
                    "properties" to mapOf(
                        "eventType" to "add-to-cart-v1",
                        "currency" to "RUB",
                        "value" to value.toDouble(),
                        "quantity" to quantity,
                        "productId" to productId,
                        "value" to value,
                    ),
                )
            ),
            "context" to
                    mapOf(
                        "device" to mapOf(
                            "transaction_source" to "android_app",
                            "userAgent" to getUserAgent(),
                        )
                    )
        )
        return body
    }
}
