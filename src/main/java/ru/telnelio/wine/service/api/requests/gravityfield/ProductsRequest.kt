/*
 * Builds the request body for a product selection query as a nested map: user id, session, page
 * context, device data and the selector names to fetch.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences

data class ProductsRequest(
    val pageName: String,
    val nameSelectors: List<String>,
    val pageLocation: String,
    val article: String? = null,
) {
    fun createJson(localRepository: AppPreferences): Map<String, Any> {
        // Falls back to the device id when the stored user id is null or empty, so the body still
        // carries an id.
        val userId = localRepository.storedUserId.let { if (it.isNullOrEmpty()) localRepository.getDeviceId() else it }
        val session = localRepository.getGfSession()

        return mapOf(
            "user" to mapOf("id" to userId),
            "session" to mapOf("custom" to session),
            "context" to mapOf(
                "page" to mapOf(
                    "type" to pageName,
                    "location" to (pageLocation + if (article != null) "_$article" else ""),
                    "lng" to localRepository.actualCity,
                    "data" to if (article != null) arrayOf(article) else arrayOf<String>(),
                ),
                "device" to mapOf(
                    "transaction_source" to "android_app",
                    "userAgent" to getUserAgent(),
                )
            ),
            "selector" to mapOf(
                "names" to nameSelectors
            )
        )
    }
}
