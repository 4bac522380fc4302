package com.obvero.rpm.ui.home_scope

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.helper.BaseLog
import com.obvero.rpm.ui.report_problem.ReportProblemViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J28: what the app logs is listed on the report screen, and clearing empties the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportProblemTest {
    @Test
    fun loggedLinesAreShownThenCleared() {
        BaseLog.config(ApplicationProvider.getApplicationContext<Context>())
        BaseLog.w("Scale", "weight %s kg", 71.5)
        val vm = ReportProblemViewModel()

        assertTrue(vm.getDeviceLogs()!!.any { it.deviceLog.contains("weight 71.5 kg") })
        vm.clearLogs()
        assertTrue(vm.getDeviceLogs()!!.isEmpty())
    }
}
