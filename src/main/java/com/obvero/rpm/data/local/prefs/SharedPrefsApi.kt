/*
 * Keeps the app's settings in an Android SharedPreferences. The typed getters read straight
 * through. put picks the editor method by the runtime type of the value and writes any other
 * object as Gson JSON. get reads a value back: it returns the stored value when it already is of
 * the asked class, and otherwise parses a stored string.
 */
package com.obvero.rpm.data.local.prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException

class SharedPrefsApi(private val prefs: SharedPreferences) : SharedPrefs {
    private val gson = Gson()

    override fun isHaveKey(key: String): Boolean = prefs.contains(key)

    override fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    override fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    override fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    override fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    /** A null value removes the key. */
    override fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, gson.toJson(value))
        }
        // apply updates the in-memory map at once and writes to disk later, so a get right after
        // put already sees the new value.
        editor.apply()
    }

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /** Reads a value stored by put; a missing or unreadable one gives the default. */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String, clazz: Class<T>, default: T?): T? {
        if (!prefs.contains(key)) return default
        val stored = prefs.all[key]
        if (stored != null && clazz.isInstance(stored)) return stored as T
        // A stored Int, Long, Float or Boolean that is not an instance of clazz cannot be parsed,
        // so it gives the default.
        if (stored !is String) return default
        return try {
            gson.fromJson(stored, clazz) ?: default
        } catch (e: JsonParseException) {
            default
        }
    }
}
