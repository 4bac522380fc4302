/*
 * Routes app logging through HyperLog, which stores device logs that can be read back, written to
 * a file or deleted. Only error messages are also sent to Timber. config sets HyperLog up with
 * SimpleLogFormat, a one-day expiry and the verbose level. The format overloads build the text
 * with StringHelper.format before logging.
 */
package com.obvero.rpm.helper

import android.content.Context
import android.util.Log
import com.hypertrack.hyperlog.DeviceLogModel
import com.hypertrack.hyperlog.HyperLog
import java.io.File
import timber.log.Timber

class BaseLog private constructor() {

    companion object {

        /**
         * 24 * 60 * 60 = 86,400, the seconds in one day, passed to HyperLog as the expiry time.
         */
        private const val EXPIRED_TIME = 24 * 60 * 60

        fun v(tag: String, message: String?) {
            HyperLog.v(tag, message)
        }

        fun w(tag: String, message: String?) {
            HyperLog.w(tag, message)
        }

        /**
         * Errors go to both HyperLog and Timber; every other level reaches HyperLog only.
         */
        fun e(tag: String, message: String?) {
            HyperLog.e(tag, message)
            Timber.tag(tag).e(message)
        }

        fun w(tag: String, format: String?, vararg args: Any?) {
            val msg = StringHelper.format(format, *args)
            HyperLog.w(tag, msg)
        }

        fun v(tag: String, format: String?, vararg args: Any?) {
            val msg = StringHelper.format(format, *args)
            HyperLog.v(tag, msg)
        }

        fun config(context: Context) {
            val logFormat = SimpleLogFormat(context)
            HyperLog.initialize(context, EXPIRED_TIME, logFormat)
            // Verbose is the lowest level, so v messages are not filtered out.
            HyperLog.setLogLevel(Log.VERBOSE)
        }

        fun getDeviceLogs(delete: Boolean): List<DeviceLogModel> =
            HyperLog.getDeviceLogs(delete)

        fun deleteLogs() = HyperLog.deleteLogs()

        fun logFile(context: Context): File = HyperLog.getDeviceLogsInFile(context)

    }
}
