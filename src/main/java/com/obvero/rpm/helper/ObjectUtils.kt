package com.obvero.rpm.helper

object ObjectUtils {

    /** False for null, empty text, empty collections, maps and arrays; true for anything else. */
    fun isNotEmpty(o: Any?): Boolean = when (o) {
        null -> false
        is CharSequence -> o.isNotEmpty()
        is Collection<*> -> o.isNotEmpty()
        is Map<*, *> -> o.isNotEmpty()
        is Array<*> -> o.isNotEmpty()
        is ByteArray -> o.isNotEmpty()
        is IntArray -> o.isNotEmpty()
        else -> true
    }
}
