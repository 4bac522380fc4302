/*
 * Loads a classpath resource's whole text into content once, when the object is built.
 */
package com.obvero.rpm.helper

import java.io.IOException
import java.io.InputStreamReader

class MockResponseFileReader @Throws(IOException::class) constructor(path: String) {
    val content: String

    init {
        val reader = InputStreamReader(this.javaClass.classLoader!!.getResourceAsStream(path))
        content = reader.readText()
        reader.close()
    }
}
