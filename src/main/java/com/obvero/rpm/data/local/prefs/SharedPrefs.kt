package com.obvero.rpm.data.local.prefs

/** The app's key-value settings. Values other than String, Int, Long, Float and Boolean are kept as JSON. */
interface SharedPrefs {
    fun isHaveKey(key: String): Boolean
    fun getString(key: String, default: String?): String?
    fun getInt(key: String, default: Int = 0): Int
    fun getLong(key: String, default: Long = 0L): Long
    fun getBoolean(key: String, default: Boolean = false): Boolean
    fun put(key: String, value: Any?)
    fun remove(key: String)
    operator fun <T> get(key: String, clazz: Class<T>, default: T?): T?
}
