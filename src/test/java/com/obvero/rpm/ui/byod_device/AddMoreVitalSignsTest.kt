package com.obvero.rpm.ui.byod_device

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.obvero.omh.schema.advance.Range
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.ui.byod_device.view.SelectVitalSignDialog
import com.obvero.rpm.ui.byod_device.view.SelectedVitalSign
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** J37 adding a BYOD device: the vital signs picked in the "add more" dialog go back to the form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddMoreVitalSignsTest {

    @Test
    fun pickedVitalSignsAreHandedBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val offered = arrayListOf(
            VitalSignRange("heart_rate", false, null, Range()),
            VitalSignRange("body_weight", true, null, Range(20.0, 300.0))
        )
        var picked: List<VitalSignRange>? = null
        SelectVitalSignDialog.newInstance(offered, object : SelectedVitalSign {
            override fun select(data: List<VitalSignRange>) {
                picked = data
            }
        }).show(activity.supportFragmentManager, "vital_signs")
        activity.supportFragmentManager.executePendingTransactions()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(offered[1]), picked)
    }
}
