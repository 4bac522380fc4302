/*
 * Stand-in for com.hypertrack.hyperlog.LogFormat (the HyperLog library, served only from JitPack).
 * Turns one log call into the line that HyperLog stores. Subclasses override
 * getFormattedLogMessage; the time stamp handed to it is UTC, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'".
 */
package com.hypertrack.hyperlog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

open class LogFormat(context: Context) : Serializable {

    private val senderName: String = context.packageName

    @SuppressLint("HardwareIds")
    private val deviceUUID: String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    open fun getFormattedLogMessage(
        logLevelName: String,
        tag: String,
        message: String,
        timeStamp: String,
        senderName: String,
        osVersion: String,
        deviceUUID: String
    ): String = "$timeStamp | $senderName : $osVersion | $deviceUUID | [$logLevelName/$tag]: $message"

    internal fun formatLogMessage(logLevel: Int, tag: String, message: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return getFormattedLogMessage(
            levelName(logLevel), tag, message, format.format(Date()),
            senderName, Build.VERSION.RELEASE ?: "", deviceUUID
        )
    }

    private fun levelName(level: Int): String = when (level) {
        android.util.Log.VERBOSE -> "VERBOSE"
        android.util.Log.DEBUG -> "DEBUG"
        android.util.Log.INFO -> "INFO"
        android.util.Log.WARN -> "WARN"
        android.util.Log.ERROR -> "ERROR"
        android.util.Log.ASSERT -> "ASSERT"
        else -> "NONE"
    }
}
