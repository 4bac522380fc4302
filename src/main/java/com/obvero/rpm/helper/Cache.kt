/*
 * Declares a string key-value store whose put takes an optional lifetime as a duration and a
 * TimeUnit.
 */
package com.obvero.rpm.helper

import java.util.concurrent.TimeUnit

interface Cache {

    fun get(key: String): String?

    fun put(key: String,
            value: String,
            duration: Long? = null,
            timeUnit: TimeUnit? = null)

}
