package ru.telnelio.wine.utils

import java.security.MessageDigest

/**
 * Hashes for the analytics that must not carry the value itself.
 */
object HashUtils {
    /** The SHA-256 of [value]'s UTF-8 bytes, as lower-case hex. */
    @JvmStatic
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
