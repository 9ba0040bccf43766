/*
 * Builds the map body for an "Add to Wishlist" tracking call for one product id. It uses the same
 * user, session and device context blocks as the cart requests, and its event carries only
 * eventType and productId.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences

data class AddToWishListRequest(
    val productId: String
) {
    fun createJson(localRepository: AppPreferences): Map<String, Any> {
        // getStoredUserId is read twice; a null or empty value falls back to getDeviceId().
        val userId = if (!localRepository.getStoredUserId().isNullOrEmpty()) localRepository.getStoredUserId()
            else localRepository.getDeviceId()
        val gfSession = localRepository.getGfSession()

        val body = mapOf(
            "user" to mapOf("id" to userId),
            "session" to mapOf("custom" to gfSession),
            "context" to mapOf(
                "device" to mapOf(
                    "transaction_source" to "android_app",
                    "userAgent" to getUserAgent()
                )
            ),
            "events" to listOf(
                mapOf(
                    "name" to "Add to Wishlist",
                    "properties" to mapOf(
                        "eventType" to "add-to-wishlist-v1",
                        "productId" to productId,
                    )
                )
            )
        )
        return body
    }
}
