/*
 * Stores the push token under one key in a private SharedPreferences file; each call replaces the
 * previous value, and apply writes it to disk asynchronously.
 */
package app.util

import android.content.Context

/**
 * Keeps the current Firebase push token.
 */
object PushTokenManager {
    private const val PREFS = "push_token_prefs"
    private const val KEY_PUSH_TOKEN = "push_token"

    fun setPushToken(context: Context, token: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PUSH_TOKEN, token).apply()
    }
}
