/*
 * Builds the map for a login event. The user is identified by the email passed through md5Hash
 * when an email is given, and otherwise by a SHA-256 of the phone. The user, session and
 * device-context blocks match the other builders. The sha256 extension below is a member, so it
 * can only be called inside this class.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences
import app.util2.md5Hash
import java.nio.charset.Charset
import java.security.MessageDigest

data class LoginRequest(
    val email: String?,
    val phone: String?,
) {

    fun createJson(localRepository: AppPreferences): Map<String, Any> {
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
                    put(NAME, "Login")
                    put(PROPERTIES, buildMap {
                        put(EVENT_TYPE, "login-v1")
                        // An empty email counts as absent and sends the request down the phone
                        // branch.
                        if (!email.isNullOrEmpty()) {
                            put(HASHED_EMAIL, email.md5Hash())
                        } else {
                            phone?.let { put(CUID, it.sha256()) }
                            put(CUID_TYPE, "phone")
                        }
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
    /**
     * Returns 64 lowercase hex characters, since SHA-256 gives 32 bytes. Any failure to get the
     * digest is rethrown wrapped in a RuntimeException.
     */
    fun String.sha256(): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(this.toByteArray(Charset.forName("UTF-8")))
            val hexString = StringBuilder()

            // Lowercase hex, each byte padded to two digits
            for (i in hash) {
                // Masking with 0xff undoes sign extension, so byte -1 prints as ff instead of
                // ffffffff. Byte 10 prints as a, which the padding turns into 0a.
                val hex = Integer.toHexString(0xff and i.toInt())
                if (hex.length == 1) {
                    hexString.append('0')
                }
                hexString.append(hex)
            }
            hexString.toString()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
