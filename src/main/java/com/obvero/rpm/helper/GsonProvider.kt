package com.obvero.rpm.helper

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

import timber.log.Timber

/**
 * Shared Gson instances.
 */
object GsonProvider {
    private val gson: Gson = GsonBuilder().create()

    /** Reads untyped JSON numbers as Long or Double instead of always Double. */
    val gsonNumber: Gson = GsonBuilder()
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .create()

    fun get(): Gson = gson

    /** Parses [json] into [clazz], or returns null if the text is not such JSON. */
    fun <T> tryToParse(json: String?, clazz: Class<T>): T? {
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            Timber.w(e, "cannot parse %s", clazz.simpleName)
            null
        }
    }
}
