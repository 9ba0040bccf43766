/*
 * Builds the map for a page view. It has user and session blocks, then a context holding the page
 * type, a location string built from the location and ids, the ids themselves, and the device
 * block. The location falls back to the page type when no usable location is given.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences

data class PageRequest(val pageType: String, val ids: List<String>?, val pageLocation: String? = null) {

    fun createJson(localRepository: AppPreferences): Map<String, Any?> {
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
                            put(TYPE, pageType)
                            // Without an explicit location the page type is used as its prefix
                            put(
                                LOCATION,(pageLocation?.takeIf { it.isNotEmpty() }?.let {
                                    if (!ids.isNullOrEmpty()) {
                                        "${pageLocation}_${ids.joinToString(",")}"
                                    } else {
                                        pageLocation
                                    }
                                } ?: if (!ids.isNullOrEmpty()) "${pageType}_${ids.joinToString(",")}" else pageType)
                            )
                            // The data key is left out for a null or empty ids list rather than
                            // sent as an empty list.
                            if (ids?.isNotEmpty() == true) {
                                put(DATA, ids)
                            }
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
        }
    }
}
