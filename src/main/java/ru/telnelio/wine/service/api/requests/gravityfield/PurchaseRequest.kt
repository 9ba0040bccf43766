/*
 * Builds the body of a purchase event from a transaction id, a total given as text and the basket
 * items, with the same user, session and device blocks as the other event bodies.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.checkout.model.BasketItem
import app.local.AppPreferences

data class PurchaseRequest(
    val uniqueTransactionId: String,
    val value: String,
    var items: List<BasketItem>
) {
    fun createJson(localRepository: AppPreferences): Map<String, Any?> {
        val userId = localRepository.storedUserId.let { if (it.isNullOrEmpty()) localRepository.getDeviceId() else it }
        val session = localRepository.getGfSession()

        // value.toFloat() turns "1200.50" into 1200.5 and throws NumberFormatException for text
        // that is not a number, such as "1 200"; the currency is always RUB.
        return mapOf(
            "user" to mapOf("id" to userId),
            "session" to mapOf("custom" to session),
            "events" to listOf(
                mapOf(
                    "name" to "Purchase",
                    "properties" to mapOf(
                        "uniqueTransactionId" to uniqueTransactionId,
                        "eventType" to "purchase-v1",
                        "value" to value.toFloat(),
                        "currency" to "RUB",
                        "cart" to items.map {
                            // Each basket item becomes one cart entry, with its article as
                            // productId and its price converted by toFloat; because items is a
                            // var, reassigning it changes the cart of the next call.
                            mapOf(
                                "productId" to it.article,
                                "quantity" to it.quantity,
                                "itemPrice" to it.price.toFloat(),
                            )
                        }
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
