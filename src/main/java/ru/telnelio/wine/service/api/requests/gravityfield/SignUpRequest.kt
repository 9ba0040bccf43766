/*
 * Builds the body of a sign-up event in which the user is identified by a hashed contact: the
 * e-mail when present, otherwise the phone number.
 */
package ru.telnelio.wine.service.api.requests.gravityfield

import app.local.AppPreferences
import app.util2.md5Hash
import java.nio.charset.Charset
import java.security.MessageDigest

data class SignUpRequest(
    val email: String?,
    val phone: String?,
) {
    fun createJson(localRepository: AppPreferences): Map<String, Any> {
        val userId = localRepository.storedUserId.let { if (it.isNullOrEmpty()) localRepository.getDeviceId() else it }
        val session = localRepository.getGfSession()

        return mapOf(
            "user" to mapOf("id" to userId),
            "session" to mapOf("custom" to session),
            "events" to listOf(
                mapOf(
                    "name" to "Signup",
                    "properties" to mutableMapOf<String, Any>(
                        "eventType" to "signup-v1",
                    ).apply {
                        // The e-mail wins: if both are given, only hashedEmail is sent; if the
                        // e-mail is null or empty and the phone is null, the properties hold just
                        // eventType.
                        when {
                            !email.isNullOrEmpty() -> {
                                put("hashedEmail", email.md5Hash())
                            }

                            else -> {
                                // Without an e-mail the user is identified by the hashed phone number
                                phone?.let {
                                    put("cuid", sha256(it))
                                    put("cuidType", "phone")
                                }
                            }
                        }
                    }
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

    /**
     * Returns the SHA-256 digest of the UTF-8 bytes as 64 lowercase hex characters; any exception
     * raised along the way is rethrown wrapped in a RuntimeException.
     */
    private fun sha256(input: String): String = try {
        val bytes = MessageDigest
            .getInstance("SHA-256")
            .digest(input.toByteArray(Charset.forName("UTF-8")))

        val hexString = StringBuilder()
        for (nextByte in bytes) {
            // Masking with 0xff turns a negative byte such as -1 into 255 instead of a
            // sign-extended int.
            val hex = Integer.toHexString(0xff and nextByte.toInt())
            // toHexString drops leading zeros, so the byte 0x0a gives "a" and needs a padding '0'
            // to keep two characters per byte.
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
