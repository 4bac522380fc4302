/*
 * Stand-in for com.hypertrack.hyperlog.HyperLog (the HyperLog library, served only from JitPack).
 * Stores formatted log lines in a SQLite table, drops lines older than the expiry given to
 * initialize, returns them (optionally deleting them), and writes them to a text file.
 * Each call also goes to android.util.Log.
 */
package com.hypertrack.hyperlog

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import java.io.File

object HyperLog {

    private const val TABLE = "logs"
    private var store: LogStore? = null
    private var format: LogFormat? = null
    private var logLevel = Log.WARN

    /** [expirySeconds]: lines older than this are deleted now. */
    @JvmStatic
    fun initialize(context: Context, expirySeconds: Int, logFormat: LogFormat) {
        store = LogStore(context.applicationContext)
        format = logFormat
        val cutOff = System.currentTimeMillis() - expirySeconds * 1000L
        store!!.writableDatabase.delete(TABLE, "time < ?", arrayOf(cutOff.toString()))
    }

    @JvmStatic
    fun setLogLevel(level: Int) {
        logLevel = level
    }

    @JvmStatic
    fun v(tag: String, message: String?) = log(Log.VERBOSE, tag, message)

    @JvmStatic
    fun w(tag: String, message: String?) = log(Log.WARN, tag, message)

    @JvmStatic
    fun e(tag: String, message: String?) = log(Log.ERROR, tag, message)

    private fun log(level: Int, tag: String, message: String?) {
        val text = message ?: "null"
        Log.println(level, tag, text)
        if (level < logLevel) return
        val db = store?.writableDatabase ?: return
        val line = format!!.formatLogMessage(level, tag, text)
        db.insert(TABLE, null, ContentValues().apply {
            put("time", System.currentTimeMillis())
            put("line", line)
        })
    }

    /** All stored lines, oldest first; deleted from the store when [delete] is true. */
    @JvmStatic
    fun getDeviceLogs(delete: Boolean): List<DeviceLogModel> {
        val db = store?.writableDatabase ?: return emptyList()
        val logs = ArrayList<DeviceLogModel>()
        var lastId = -1L
        db.query(TABLE, arrayOf("id", "line"), null, null, null, null, "id").use { c ->
            while (c.moveToNext()) {
                lastId = c.getLong(0)
                logs.add(DeviceLogModel(c.getString(1)))
            }
        }
        if (delete && lastId >= 0) {
            db.delete(TABLE, "id <= ?", arrayOf(lastId.toString()))
        }
        return logs
    }

    @JvmStatic
    fun deleteLogs() {
        store?.writableDatabase?.delete(TABLE, null, null)
    }

    /** Writes every stored line to files/LogFiles/device_logs.txt and returns that file. */
    @JvmStatic
    fun getDeviceLogsInFile(context: Context): File {
        val dir = File(context.filesDir, "LogFiles")
        dir.mkdirs()
        val file = File(dir, "device_logs.txt")
        file.printWriter().use { out ->
            getDeviceLogs(false).forEach { out.println(it.deviceLog) }
        }
        return file
    }

    private class LogStore(context: Context) : SQLiteOpenHelper(context, "hyperlog.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, line TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
}
