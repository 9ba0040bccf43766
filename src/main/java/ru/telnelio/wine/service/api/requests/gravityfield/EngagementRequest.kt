/*
 * Builds the nested map for one engagement event. It holds a user block keyed by the stored user
 * id or else the device id, a session block from stored preferences, a context with page and
 * device details, and a single-entry engagements list. Every preference lookup happens at the
 * moment createJson runs.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences
import dates.DateFormatter
import java.util.Date

data class EngagementRequest(
    val pageName: String,
    val id: String?,
    val engagementsType: String,
    val pageLocation: String
) {

    fun createJson(localRepository: AppPreferences): Map<String, Any?> {
        // A null or empty stored id falls back to the device id, so the user entry is filled even
        // when no id is stored.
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

            put(
                CONTEXT, buildMap {
                    put(
                        PAGE, buildMap {
                            put(TYPE, pageName)
                            put(LOCATION, pageLocation)
                            put(LNG, localRepository.getActualCity())
                        }
                    )

                    put(
                        DEVICE, mapOf(
                            TRANSACTION_SOURCE to ANDROID_APP,
                            USER_AGENT to getUserAgent()
                        )
                    )
                }
            )
            put(
                ENGAGEMENTS, listOf(
                    buildMap {
                        put(TYPE, engagementsType)
                        // Only the exact string SLOT_CLICK files the id under slotId; any other
                        // type files it under decisionId, and a null id adds neither key.
                        if (engagementsType == "SLOT_CLICK") {
                            id?.let { put(SLOT_ID, it) }
                        } else {
                            id?.let { put(DECISION_ID, it) }
                        }
                        // The time is taken when the map is built, so building the same request
                        // twice gives two different event_time values.
                        put(EVENT_TIME, DateFormatter.format(Date(), "yyyy-MM-dd'T'HH:mm:ssXXX"))
                    }
                )
            )
        }
    }
}
