/*
 * Builds the body of a sort event that records the chosen sort field and order, along with the
 * user id, session and device context.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences

data class SortItemsRequest(
    val sortBy: String,
    val sortOrder: String
) {
    /**
     * sortBy and sortOrder go out as raw strings with no checks; the user id falls back to the
     * device id when the stored one is null or empty.
     */
    fun createJson(localRepository: AppPreferences): Map<String, Any> {
        val userId = localRepository.storedUserId.let { if (it.isNullOrEmpty()) localRepository.getDeviceId() else it }
        val session = localRepository.getGfSession()

        return mapOf(
            "user" to mapOf("id" to userId),
            "session" to mapOf("custom" to session),
            "events" to listOf(
                mapOf(
                    "name" to "Sort Items",
                    "properties" to mapOf(
                        "eventType" to "sort-items-v1",
                        "sortBy" to sortBy,
                        "sortOrder" to sortOrder,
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
