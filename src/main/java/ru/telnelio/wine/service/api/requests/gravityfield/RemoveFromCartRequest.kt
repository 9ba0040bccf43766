/*
 * Builds the body of a remove-from-cart event for one product, with the quantity and value taken
 * as given and the currency fixed to RUB.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences

data class RemoveFromCartRequest(
    val productId: String,
    val value: Float,
    val quantity: Int
) {
    /**
     * Unlike the purchase body, value already arrives as a Float and is passed through unchanged;
     * the user id falls back to the device id when none is stored.
     */
    fun createJson(localRepository: AppPreferences): Map<String, Any> {
        val userId = localRepository.storedUserId.let { if (it.isNullOrEmpty()) localRepository.getDeviceId() else it }
        val session = localRepository.getGfSession()

        return mapOf(
            "user" to mapOf("id" to userId),
            "session" to mapOf("custom" to session),
            "events" to listOf(
                mapOf(
                    "name" to "Remove from Cart",
                    "properties" to mapOf(
                        "eventType" to "remove-from-cart-v1",
                        "currency" to "RUB",
                        "quantity" to quantity,
                        "productId" to productId,
                        "value" to value,
                    )
                )
            ),
            "context" to mapOf(
                "device" to mapOf(
                    "transaction_source" to "android_app",
                    "userAgent" to getUserAgent(),
                )
            ),
        )
    }
}
