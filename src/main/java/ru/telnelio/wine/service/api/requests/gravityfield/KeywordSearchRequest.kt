/*
 * Builds the map for a keyword-search event. It has user, session and device-context blocks like
 * its siblings, and one event named Keyword Search whose properties hold the raw keywords string.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences

data class KeywordSearchRequest(
    val keywords: String
) {

    fun createJson(localRepository: AppPreferences): Map<String, Any?> {
        // A null or empty stored user id is replaced by the device id.
        val userId = localRepository.getStoredUserId().takeIf { !it.isNullOrEmpty() }
            ?: localRepository.getDeviceId()
        val session = localRepository.getGfSession()
        return buildMap {
            put(
                USER, buildMap {
                    put(ID, userId)
                }
            )

            put(
                SESSION, buildMap {
                    put(CUSTOM, session)
                }
            )
            // The events list always has exactly one entry, and the keywords go in unchanged, with
            // no trimming or empty check.
            put(EVENTS, listOf(
                buildMap<String, Any?> {
                    put(NAME, "Keyword Search")
                    put(PROPERTIES, buildMap {
                        put(EVENT_TYPE, "keyword-search-v1")
                        put(KEYWORDS, keywords)
                    })
                }
            ))

            put(
                CONTEXT, buildMap {
                    put(
                        DEVICE, mapOf(
                            TRANSACTION_SOURCE to ANDROID_APP,
                            USER_AGENT to getUserAgent()
                        )
                    )
                }
            )
        }
    }
}
