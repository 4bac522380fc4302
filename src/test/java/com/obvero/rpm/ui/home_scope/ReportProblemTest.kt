/*
 * A Robolectric test that writes a log line through BaseLog, opens the report screen from the
 * login activity's public settings and checks the line is listed. It then checks that sending
 * starts a multi-attachment mail intent and that submitting empties both the shown list and
 * BaseLog's stored logs.
 */
package com.obvero.rpm.ui.home_scope

import android.content.Intent
import android.widget.TextView
import com.obvero.rpm.App
import com.obvero.rpm.R
import com.obvero.rpm.helper.BaseLog
import com.obvero.rpm.ui.auth.AuthScreens.click
import com.obvero.rpm.ui.auth.AuthScreens.screen
import com.obvero.rpm.ui.auth.AuthScreens.waitFor
import com.obvero.rpm.ui.report_problem.ReportProblemFragment
import com.obvero.rpm.ui.user_login.LoginActivity
import com.obvero.rpm.ui.user_login.fragment.PublicSettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the public settings: what the app logs is listed on the report screen, mailed, and clearing empties the list. */
@RunWith(RobolectricTestRunner::class)
class ReportProblemTest {
    @Test
    fun loggedLinesAreShownMailedThenCleared() {
        // BaseLog is configured with the application before anything is logged.
        BaseLog.config(App.self())
        // The %s argument 71.5 formats to "weight 71.5 kg", the text asserted on the report
        // screen.
        BaseLog.w("Scale", "weight %s kg", 71.5)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.settingTv)
        waitFor("settings") { login.screen() as? PublicSettingFragment }
        login.click(R.id.lnlReportLog)
        val logs = waitFor("report screen") { login.screen() as? ReportProblemFragment }.requireView().findViewById<TextView>(R.id.tvReportLogs)
        assertTrue(logs.text.contains("weight 71.5 kg"))

        login.click(R.id.btnSendReport)
        // The started intent wraps the mail intent under EXTRA_INTENT, and that inner intent must
        // use ACTION_SEND_MULTIPLE.
        val mail = shadowOf(login).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        login.click(R.id.btnSubmitReport)
        assertEquals(login.getString(R.string.no_logs_found), logs.text.toString())
        // After submitting, getDeviceLogs(false) must return null or an empty result, not only an
        // empty view.
        assertTrue(BaseLog.getDeviceLogs(false).isNullOrEmpty())
    }
}
