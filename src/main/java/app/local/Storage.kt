package app.local

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.cache.CacheItem
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

/**
 * The app's key-value store: one SharedPreferences file, objects kept as Gson JSON.
 */
class Storage(application: Application, private val gson: Gson) {

    val sharedPreferences: SharedPreferences =
        application.getSharedPreferences("simple_prefs", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String?): String? = sharedPreferences.getString(key, defaultValue)

    fun putString(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()

    fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()

    fun getInt(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun remove(key: String) = sharedPreferences.edit().remove(key).apply()

    fun <T> getObject(key: String, type: Class<T>): T? = getString(key, null)?.let { gson.fromJson(it, type) }

    /**
     * The item counts as expired when predicate holds or it was last marked more than
     * notExpiredUpTo seconds ago; an expired item is marked fresh from now.
     */
    fun cacheFor(itemId: String, predicate: Boolean, notExpiredUpTo: Int): CacheItem {
        val key = "CACHE_TIME_$itemId"
        val now = System.currentTimeMillis()
        val expired = predicate || now - getLong(key, 0L) > TimeUnit.SECONDS.toMillis(notExpiredUpTo.toLong())
        if (expired) putLong(key, now)
        return CacheItem(itemId, expired)
    }

    /**
     * As cacheFor, with the lifetime given as text; text that is no number counts as no lifetime.
     */
    fun cacheWithFallback(itemId: String, predicate: Boolean, notExpiredUpTo: String?): CacheItem =
        cacheFor(itemId, predicate, notExpiredUpTo?.toIntOrNull() ?: 0)
}
