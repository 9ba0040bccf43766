/*
 * Builds the map for a filter-items event. It has the same user, session and device-context blocks
 * as the other builders here, plus an events list holding one event whose properties carry the
 * filter type and value. Unlike the page and engagement maps, its context has no page block.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences

data class FilterItemsRequest(
    val filterType: String,
    val filterValue: String
) {

    fun createJson(localRepository: AppPreferences): Map<String, Any?> {
        // The stored user id is used unless it is null or empty; otherwise the device id fills the
        // user entry.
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
            put(EVENTS, listOf(
                buildMap<String, Any?> {
                    put(NAME, "Filter Items")
                    put(PROPERTIES, buildMap {
                        put(EVENT_TYPE, "filter-items-v1")
                        put(FILTER_TYPE, filterType)
                        put(FILTER_STRING_VALUE, filterValue)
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
