/*
 * Builds the body of a promo code event: the user id with a device id fallback, the session value,
 * one event carrying the entered code, and the device context.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences

data class PromoCodeEnteredRequest(
    val code: String
) {
    /**
     * Returns a plain map that is not serialized here; the events list holds exactly one entry,
     * and the code is sent as given.
     */
    fun createJson(localRepository: AppPreferences): Map<String, Any> {
        val userId = localRepository.storedUserId.let { if (it.isNullOrEmpty()) localRepository.getDeviceId() else it }
        val session = localRepository.getGfSession()

        return mapOf(
            "user" to mapOf("id" to userId),
            "session" to mapOf("custom" to session),
            "events" to listOf(
                mapOf(
                    "name" to "Promo Code Entered",
                    "properties" to mapOf(
                        "eventType" to "enter-promo-code-v1",
                        "code" to code,
                    )
                ),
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
