/*
 * Robolectric tests that start the main screen as a signed-in patient and drive the home feature
 * list. Helpers read the rows straight from the HomeFeatureAdapter and click a row by its
 * position. Each step waits with idleUntil for the dialog or navigation destination it expects,
 * since list updates and navigation land on later looper frames.
 */
package com.obvero.rpm.ui.home_scope

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvero.kforminput.KFormInput
import com.obvero.rpm.R
import com.obvero.rpm.helper.SNTPClient
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.home.FeatureItem
import com.obvero.rpm.ui.home.HomeFeatureAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home screen (feature list, "no device" prompt) and the shortcuts it leads to. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /**
     * Returns an empty list while the RecyclerView or its adapter is not there yet, so idle
     * conditions can poll it before the list is built.
     */
    private fun MainActivity.features(): List<FeatureItem> =
        (findViewById<RecyclerView>(R.id.rvListFeature)?.adapter as? HomeFeatureAdapter)?.mList ?: emptyList()

    private fun MainActivity.featureNames(): List<String> = features().map { getString(it.nameSrc) }

    /**
     * The RecyclerView only creates holders for rows it has laid out, so the row is scrolled into
     * view and its holder awaited before the click. An item missing from the list gives index -1,
     * no holder, and a timeout.
     */
    private fun MainActivity.clickFeature(item: FeatureItem) {
        val list = findViewById<RecyclerView>(R.id.rvListFeature)
        val position = features().indexOf(item)
        list.scrollToPosition(position)
        idleUntil("row shown") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ctrWrapper).performClick()
    }

    @Test
    fun homeListsTheFeaturesAndOffersToAddAFirstDevice() {
        val main = startMain()
        idleUntil("features") { main.featureNames().isNotEmpty() }
        // The order is checked too: exactly these four home features, from autopilot to shortcuts.
        assertEquals(
            listOf(R.string.autopilot, R.string.title_device_management, R.string.schedule, R.string.shortcuts).map(main::getString),
            main.featureNames()
        )
        // With no device registered, home shows a SimpleAlertDialog titled no_device_found, and
        // its positive button leads to device management.
        idleUntil("no device prompt") { (ShadowDialog.getLatestDialog() as? SimpleAlertDialog)?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as SimpleAlertDialog
        assertEquals(main.getString(R.string.no_device_found), prompt.findViewById<TextView>(R.id.helpers_alert_title).text.toString())
        prompt.findViewById<View>(R.id.helpers_alert_positive).performClick()
        // Device management goes straight on to adding a device.
        idleUntil("add device") { main.navController!!.currentDestination?.id == R.id.navigation_connect_device }
    }

    @Test
    fun shortcutsOpenTheSettingsScreens() {
        val main = startMain()
        idleUntil("features") { main.featureNames().isNotEmpty() }
        (ShadowDialog.getLatestDialog() as? SimpleAlertDialog)?.dismiss()
        main.clickFeature(FeatureItem.SHORTCUTS)
        idleUntil("shortcuts") { main.navController!!.currentDestination?.id == R.id.navigation_shortcuts }
        idleUntil("shortcut list") { main.featureNames().contains(main.getString(R.string.language)) }
        // Fingerprint is not among the shortcuts offered here.
        assertTrue(FeatureItem.FINGERPRINT !in main.features())
        // the search filters the list; a word that matches nothing leaves it empty
        val search = main.findViewById<KFormInput>(R.id.kfiSearchBar)
        search.setText("zzz")
        // The empty-state view must actually be shown, not merely the list empty.
        idleUntil("nothing found") { main.features().isEmpty() && main.findViewById<View>(R.id.tvEmpty).isShown }
        search.setText("lang")
        // "lang" narrows the list to the language entry alone.
        idleUntil("filtered") { main.features() == listOf(FeatureItem.LANGUAGE) }
        main.clickFeature(FeatureItem.LANGUAGE)
        idleUntil("language") { main.navController!!.currentDestination?.id == R.id.navigation_language_set }
    }
}
