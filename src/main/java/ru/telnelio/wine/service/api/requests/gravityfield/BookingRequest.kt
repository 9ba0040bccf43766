/*
 * Builds the map body for a "Purchase" tracking call from string fields. It parses value, quantity
 * and price to numbers and wraps the single article into a one-entry cart list. The user, session
 * and device context blocks match those of the cart and wishlist requests.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences

data class BookingRequest(
    val uniqueTransactionId: String,
    val value: String,
    var article: String?,
    var quantity: String?,
    var price: String?
) {
    fun createJson(localRepository: AppPreferences): Map<String, Any?> {
        // Falls back to the device id when no non-empty stored user id exists.
        val userId = localRepository.getStoredUserId().takeIf { !it.isNullOrEmpty() }
            ?: localRepository.getDeviceId()
        val gfSession = localRepository.getGfSession()

        // value.toFloat() throws NumberFormatException for a non-numeric string; "1500.50" gives
        // 1500.5. In the cart entry, null fields take defaults: article becomes "", quantity
        // becomes 0, and price becomes 0.0 as a Double. A quantity of "2" becomes 2, but a
        // non-numeric quantity or price throws.
        val body = mapOf(

            "user" to mapOf(
                "id" to userId
            ),
            "session" to mapOf(
                "custom" to gfSession
            ),
            "events" to listOf(
                mapOf(
                    "name" to "Purchase",
                    "properties" to mapOf(
                        "uniqueTransactionId" to uniqueTransactionId,
                        "eventType" to "purchase-v1",
                        "value" to value.toFloat(),
                        "currency" to "RUB",
                        "cart" to listOf(
                            mapOf(
                                "productId" to (article ?: ""),
                                "quantity" to (quantity?.toInt() ?: 0),
                                "itemPrice" to (price?.toFloat() ?: 0.0)
                            )
                        ),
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
