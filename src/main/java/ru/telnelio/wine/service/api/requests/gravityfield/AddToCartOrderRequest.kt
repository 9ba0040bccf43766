/*
 * Builds the nested map body for one "Add to Cart" tracking call covering several order items at
 * once. It pairs a user id and the custom session value from AppPreferences with one event per
 * item and a fixed device context. The result is a plain map with String keys.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.items.ProductOrderItem
import app.local.AppPreferences

data class AddToCartOrderRequest(
    val orderItems: List<ProductOrderItem>
) {
    fun createJson(localRepository: AppPreferences): Map<String, Any?> {
        // The stored user id is used unless it is null or empty; in that case the device id fills
        // the "id" field instead.
        val userId = localRepository.getStoredUserId().takeIf { !it.isNullOrEmpty() }
            ?: localRepository.getDeviceId()
        val gfSession = localRepository.getGfSession()

        // Events follow orderItems one to one and in the same order. An empty orderItems list
        // gives an empty "events" list, not an error.
        return mapOf(
            "user" to mapOf(
                "id" to userId
            ),
            "session" to mapOf(
                "custom" to gfSession
            ),
            "events" to orderItems.map { orderItem ->
                mapOf(
                    "name" to "Add to Cart",
                    "properties" to mapOf(
                        "eventType" to "add-to-cart-v1",
                        "currency" to "RUB",
                        "value" to orderItem.price,
                        "quantity" to orderItem.quantity,
                        "productId" to orderItem.article,
                    ),
                )
            },
            "context" to
                    mapOf(
                        "device" to mapOf(
                            "transaction_source" to "android_app",
                            "userAgent" to getUserAgent(),
                        )
                    )
        )
    }
}
