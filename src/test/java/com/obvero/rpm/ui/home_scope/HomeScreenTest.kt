package com.obvero.rpm.ui.home_scope

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.helper.SNTPClient
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J13 the home screen (feature list, "no device" prompt, clock check against the time servers) and J21 the shortcuts it leads to. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    private fun MainActivity.featureNames(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rvListFeature)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvDescriptionFeature).text.toString() }
    }

    private fun MainActivity.clickFeature(name: Int) {
        val list = findViewById<RecyclerView>(R.id.rvListFeature)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvDescriptionFeature).text == getString(name) }
        row.findViewById<View>(R.id.ctrWrapper).performClick()
    }

    @Ignore("wip")
    @Test
    fun homeListsTheFeaturesAndOffersToAddAFirstDevice() {
        val main = startMain()
        idleUntil("features") { main.featureNames().isNotEmpty() }
        assertEquals(
            listOf(R.string.autopilot, R.string.title_device_management, R.string.schedule, R.string.shortcuts).map(main::getString),
            main.featureNames()
        )
        idleUntil("no device prompt") { (ShadowDialog.getLatestDialog() as? SimpleAlertDialog)?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as SimpleAlertDialog
        assertEquals(main.getString(R.string.no_device_found), prompt.findViewById<TextView>(R.id.helpers_alert_title).text.toString())
        prompt.findViewById<View>(R.id.helpers_alert_positive).performClick()
        idleUntil("device management") { main.navController!!.currentDestination?.id == R.id.navigation_device_management }
    }

    @Ignore("wip")
    @Test
    fun aClockFarFromTheTimeServersIsReported() {
        StandInTimeServer(offsetMillis = 2 * 3600_000L).use { clock ->
            System.setProperty(SNTPClient.SERVERS_PROPERTY, clock.address)
            try {
                val main = startMain()
                val prefix = main.getString(R.string.local_time_wrong_msg).substringBefore("%")
                idleUntil("clock warning") {
                    (ShadowDialog.getLatestDialog() as? SimpleAlertDialog)?.takeIf { it.isShowing }
                        ?.findViewById<TextView>(R.id.helpers_alert_message)?.text?.startsWith(prefix) == true
                }
                while (shadowOf(main).nextStartedActivity != null) Unit
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.helpers_alert_positive).performClick()
                assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(main).nextStartedActivity.action)
            } finally {
                System.clearProperty(SNTPClient.SERVERS_PROPERTY)
            }
        }
    }

    @Ignore("wip")
    @Test
    fun shortcutsOpenTheSettingsScreens() {
        val main = startMain()
        idleUntil("features") { main.featureNames().isNotEmpty() }
        (ShadowDialog.getLatestDialog() as? SimpleAlertDialog)?.dismiss()
        main.clickFeature(R.string.shortcuts)
        idleUntil("shortcuts") { main.navController!!.currentDestination?.id == R.id.navigation_shortcuts }
        idleUntil("shortcut list") { main.featureNames().contains(main.getString(R.string.language)) }
        assertTrue(main.featureNames().none { it == main.getString(R.string.setup_fingerprint) })
        main.clickFeature(R.string.language)
        idleUntil("language") { main.navController!!.currentDestination?.id == R.id.navigation_language_set }
    }
}
