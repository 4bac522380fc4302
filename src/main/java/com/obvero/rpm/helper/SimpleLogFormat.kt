/*
 * Reformats each log entry into one compact line for the log library. The incoming UTC timestamp
 * is parsed and rewritten in a shorter form. It is followed by the SDK level, a one-letter level
 * code and the tag.
 */
package com.obvero.rpm.helper

import android.content.Context
import android.os.Build

import com.hypertrack.hyperlog.LogFormat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import timber.log.Timber

class SimpleLogFormat(context: Context) : LogFormat(context) {

    @Transient
    val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    @Transient
    val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.US)

    override fun getFormattedLogMessage(
        logLevelName: String,
        tag: String,
        message: String,
        timeStamp: String,
        senderName: String,
        osVersion: String,
        deviceUUID: String
    ): String {
        // The pattern ends in a literal 'Z', so the zone is set explicitly to read the time as
        // UTC. The output formatter keeps the default zone.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        var timeStamp = timeStamp
        try {
            val date = formatter.parse(timeStamp)
            timeStamp = simpleDateFormat.format(date!!)
        } catch (e: ParseException) {
            Timber.e(e, "parse exception failed")
        }
        return "$timeStamp | ${Build.VERSION.SDK_INT} | [${getLogLevelName(logLevelName)}/${tag}]: $message"
    }

    companion object {
        /**
         * Unrecognized level names map to "N".
         */
        private fun getLogLevelName(messageLogLevel: String): String {
            return when (messageLogLevel) {
                "VERBOSE" -> "V"
                "DEBUG" -> "D"
                "INFO" -> "I"
                "WARN" -> "W"
                "ERROR" -> "E"
                "ASSERT" -> "A"
                else -> "N"
            }
        }
    }


}
