/*
 * Sets up HyperLog with SimpleLogFormat and writes one warning. It then checks the stored line's
 * format, that the exported file holds the same line, and that a fetch with delete empties the
 * store.
 */
package com.obvero.rpm.helper

import android.content.Context
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.hypertrack.hyperlog.HyperLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimpleLogFormatTest {

    @Test
    fun storedLinesTakeTheReportFormatAndAreDeletedOnRequest() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        HyperLog.initialize(context, 24 * 60 * 60, SimpleLogFormat(context))
        HyperLog.setLogLevel(Log.VERBOSE)
        HyperLog.w("Sync", "device busy")

        // single() fails the test if any earlier line were still stored.
        val line = HyperLog.getDeviceLogs(false).single().deviceLog
        assertTrue(line, Regex("""\d\d-\d\d-\d\d \d\d:\d\d:\d\d \| \d+ \| \[W/Sync]: device busy""").matches(line))
        assertEquals(line, HyperLog.getDeviceLogsInFile(context).readText().trim())

        // Passing true deletes the lines after returning them.
        HyperLog.getDeviceLogs(true)
        assertTrue(HyperLog.getDeviceLogs(false).isEmpty())
    }
}
