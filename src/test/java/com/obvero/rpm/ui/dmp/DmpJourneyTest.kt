package com.obvero.rpm.ui.dmp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.AppRun.idle
import com.obvero.rpm.AppRun.rows
import com.obvero.rpm.AppRun.shownFragment
import com.obvero.rpm.AppRun.waitFor
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.databinding.ItemChoiceDmpBinding
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.devices.standInCuff
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice
import com.obvero.rpm.widgets.MeasureResultWidget
import java.io.File
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Opening the DMP screen before its data is there sends the patient to the DMP set-up, which
 * unpacks the page templates the app bundles (a fresh install) and downloads the DMP settings;
 * The patient then picks one of two programmes, its start page opens, the programme's
 * measurements find the paired scale and oximeter, the oximeter's reading (SpO2 and pulse) reaches the
 * review page with its values, and the page's answers with those readings, handed over through the
 * `android` bridge as the page's script does, reach the care team's server; one the server refuses
 * is told to the page and kept for a later resend; the page's reminder is saved under the
 * programme's name, in the phone's language.
 */
@RunWith(RobolectricTestRunner::class)
class DmpJourneyTest {
    private val ann = AppBackend.backend.user("ann")!!
    private val app get() = App.self()
    private val oximeter = "A0:00:00:00:61:02"

    private fun web(dmp: DmpActivity): WebView =
        (shownFragment(dmp) as DmpLocalWebFragment).requireView().findViewById(R.id.wv_fullpage)

    private fun bridge(dmp: DmpActivity) = shadowOf(web(dmp)).getJavascriptInterface("android") as DmpLocalWebFragment

    @Test
    @Config(qualifiers = "es") // a patient whose phone speaks Spanish
    fun patientSetsUpAndSubmitsAProgramme() {
        AppBackend.backend.setDmpSettings(ann, JsonParser.parseString(
            """[{"patientId":"${ann.id}","dmpId":"htn-1","version":"3","key":"htn","devices":[{"model":"bpmf"}],
                "dmpTemplate":{"alias":"HTN","title":"Hypertension"}},
               {"patientId":"${ann.id}","dmpId":"chf-1","version":"1","key":"chf","devices":[{"model":"scalec"},{"model":"spo2c"}],
                "dmpTemplate":{"alias":"CHF","title":"Heart failure"}}]"""
        ).asJsonArray)
        AppDevices.connectMqtt(AppBackend.signIn()) // as the sign-in ends, for the measure screen
        AppRun.online() // the submission goes out only over a network with internet
        AppDevices.add(
            HealthDevice(hwid = "A0:00:00:00:61:01", hwIdentifier = 6101, userId = ann.id, type = "scale", model = "scalec", status = "active"),
            HealthDevice(hwid = oximeter, hwIdentifier = 6102, userId = ann.id, type = "spo2", model = "spo2c", status = "active"),
        ).close()

        val dmp = openProgramme("Heart failure")
        assertTrue(shadowOf(web(dmp)).lastLoadedUrl.endsWith(File(app.filesDir, "dmp/www/chf.html").path))

        // the start page names the programme's measurements: the scale and the oximeter can take them
        bridge(dmp).receiveDmpSelected("""{"dmpName":"Heart failure","devices":[{"model":"scalec"},{"model":"spo2c"}],
            "vitalSigns":["body_weight","oxygen_saturation"],"vtsOfPreCondition":[]}""")
        waitFor("the device list") { shownFragment(dmp) is DmpListDeviceFragment }
        val devices = shownFragment(dmp).requireView().findViewById<RecyclerView>(R.id.rcv_devices)
        waitFor("both devices") { devices.adapter!!.itemCount == 2 }
        devices.measure(0, 0); devices.layout(0, 0, 1000, 1000)
        (0..1).map { devices.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.tvHwid).text == oximeter }.performClick()
        // the oximeter (Nonin 3230 over a stand-in peripheral) sends SpO2 94 % and pulse 81; Stop, then Next hands the reading back
        StandInGattDevice(app, oximeter, UUID.fromString("46A970E0-0D5F-11E2-8B5E-0002A5D5C51B"), listOf(NONIN_TX),
            onSubscribe = { listOf(NONIN_TX to byteArrayOf(0, 0x04, 0, 0, 0xC8.toByte(), 0, 0, 94, 0, 81)) })
        val measureIntent = shadowOf(dmp).nextStartedActivityForResult.intent
        val measure = Robolectric.buildActivity(FragmentFactoryActivity::class.java, measureIntent).setup().get()
        waitFor("the reading", 45) { measure.findViewById<MeasureResultWidget>(R.id.measureDataRcv).valueOf(3) == "94" &&
            rows("SELECT id FROM measure_history_head WHERE hwId = 6102").isNotEmpty() }
        measure.findViewById<View>(R.id.btnMeasureStop).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = measure.findViewById<View>(R.id.btnMeasureNext)
        waitFor("the measure's end") { next.isShown }
        next.performClick()
        shadowOf(dmp).receiveResult(measureIntent, shadowOf(measure).resultCode, shadowOf(measure).resultIntent)
        dmp.findViewById<Button>(R.id.btn_skip_measure).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.helpers_alert_positive).performClick()
        waitFor("the review page") {
            (shownFragment(dmp) as? DmpLocalWebFragment)?.view != null &&
                shadowOf(web(dmp)).lastLoadedUrl?.endsWith("pages/chf/review-and-edit-vitalsigns.html") == true
        }
        // the page, once loaded, is handed the readings with their values, and sends them with its answers
        web(dmp).let { shadowOf(it).webViewClient.onPageFinished(it, shadowOf(it).lastLoadedUrl) }
        val survey = JsonParser.parseString(shadowOf(web(dmp)).lastEvaluatedJavascript.substringAfter("nativeSendDMPData(").substringBeforeLast("); }")).asJsonObject
        fun values(vitalSigns: JsonArray) = vitalSigns.associate { it.asJsonObject["vitalSign"].asString to it.asJsonObject["value"].asInt }
        assertEquals(mapOf("oxygen_saturation" to 94, "heart_rate" to 81), values(survey["vitalSigns"].asJsonArray))

        bridge(dmp).receiveSubmitData("""{"dmpId":"chf-1","patientId":"${ann.id}","vitalSigns":${survey["vitalSigns"]},
            "questionnaire":[{"questionId":"feel_well","response":"true"}]}""")
        waitFor("the submission") { ann.dmpSubmissions.isNotEmpty() }
        assertEquals("chf-1", ann.dmpSubmissions.single()["dmpId"].asString)
        assertEquals(mapOf("oxygen_saturation" to 94, "heart_rate" to 81), values(ann.dmpSubmissions.single()["vitalSigns"].asJsonArray))
        waitFor("the page told of it") { shadowOf(web(dmp)).lastEvaluatedJavascript?.contains("onSubmitted({\"isSuccess\":true})") == true }
        assertTrue(rows("SELECT id FROM cached_dmp_payload").isEmpty())

        // an answer the server refuses (a programme it does not know) is told to the page and kept
        bridge(dmp).receiveSubmitData("""{"dmpId":"chf-9","patientId":"${ann.id}"}""")
        waitFor("the page told of the refusal") { shadowOf(web(dmp)).lastEvaluatedJavascript?.contains("onSubmitted({\"isSuccess\":false})") == true }
        assertEquals(1, ann.dmpSubmissions.size)
        assertTrue(rows("SELECT payload FROM cached_dmp_payload").single()["payload"]!!.contains("chf-9"))

        // the page's reminder for tomorrow is saved under the programme's name
        bridge(dmp).sendReminder("""{"time":${System.currentTimeMillis() + 86_400_000},"dmpId":"chf-1","dmpAlias":"CHF","message":"Weigh yourself"}""")
        waitFor("the reminder") { dmp.isFinishing }
        assertEquals(mapOf("title" to "Recordatorio de chf", "dmpId" to "chf-1"), rows("SELECT title, dmpId FROM local_reminder_extend_record").single())
    }

    /** Set-up from the DMP screen, then the programme named [title] chosen on its list. */
    private fun openProgramme(title: String): DmpActivity {
        // The DMP screen is not ready, so the set-up opens
        val dmp = Robolectric.buildActivity(DmpActivity::class.java).setup().get()
        idle()
        val setupIntent = shadowOf(dmp).nextStartedActivityForResult.intent
        assertEquals("DmpSetupFragment", setupIntent.getStringExtra("fragment_name"))
        val setup = Robolectric.buildActivity(FragmentFactoryActivity::class.java, setupIntent).setup().get()
        idle()
        setup.findViewById<Button>(R.id.btn_fetch_dmp).performClick()
        waitFor("the set-up to finish") { setup.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(setup).resultCode)
        assertEquals("1.0.1", app.sharedPrefs.getString("_current_www_version", ""))
        val www = File(app.filesDir, "dmp/www")
        assertTrue(File(www, "chf.html").readText().contains("dmp.js"))
        assertTrue(File(www, "dmp.js").readText().contains("android.receiveSubmitData"))
        assertTrue(File(app.filesDir, "dmp/configs/settings.js").readText().contains("chf-1"))
        assertEquals(listOf("chf-1", "htn-1"), rows("SELECT dmpId FROM dmp_record").map { it["dmpId"] }.sortedBy { it })

        // Back on the list, the programme is chosen and its start page opens
        shadowOf(dmp).receiveResult(setupIntent, Activity.RESULT_OK, Intent())
        val list = dmp.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("the programme list") { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { DataBindingUtil.getBinding<ItemChoiceDmpBinding>(it)!!.title == title }.performClick()
        idle()
        return dmp
    }

    /** With a blood-pressure programme: it finds the patient's cuff, whose reading reaches the review page. */
    @Test
    fun aBloodPressureProgrammeMeasuresWithTheCuff() {
        AppBackend.backend.setDmpSettings(ann, JsonParser.parseString(
            """[{"patientId":"${ann.id}","dmpId":"htn-1","version":"3","key":"htn","devices":[{"model":"bpmb"}],
                "dmpTemplate":{"alias":"HTN","title":"Hypertension"}},
               {"patientId":"${ann.id}","dmpId":"chf-1","version":"1","key":"chf","devices":[{"model":"spo2c"}],
                "dmpTemplate":{"alias":"CHF","title":"Heart failure"}}]"""
        ).asJsonArray)
        AppDevices.connectMqtt(AppBackend.signIn())
        val cuff = "B0:00:00:00:61:03"
        AppDevices.add(HealthDevice(hwid = cuff, hwIdentifier = 6103, userId = ann.id, type = "bpm", model = "bpmb", status = "active")).close()
        val dmp = openProgramme("Hypertension")
        bridge(dmp).receiveDmpSelected("""{"dmpName":"Hypertension","devices":[{"model":"bpmb"}],"vitalSigns":["blood_pressure"],"vtsOfPreCondition":[]}""")
        waitFor("the device list") { shownFragment(dmp) is DmpListDeviceFragment }
        val devices = shownFragment(dmp).requireView().findViewById<RecyclerView>(R.id.rcv_devices)
        waitFor("the cuff") { devices.adapter!!.itemCount == 1 }
        devices.measure(0, 0); devices.layout(0, 0, 1000, 1000)
        devices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // the cuff holds a reading taken a minute ago: 128/82, pulse 70
        standInCuff(app, cuff, listOf(BloodPressureRecord(1, 128, 82, 70, System.currentTimeMillis() / 1000 * 1000 - 60_000)))
        val measureIntent = shadowOf(dmp).nextStartedActivityForResult.intent
        assertEquals("MeasureBPMFragment", measureIntent.getStringExtra("fragment_name"))
        val measure = Robolectric.buildActivity(FragmentFactoryActivity::class.java, measureIntent).setup().get()
        waitFor("the reading", 45) { measure.findViewById<MeasureResultWidget>(R.id.measureDataRcv).valueOf(2) == "128/82" }
        val next = measure.findViewById<View>(R.id.btnMeasureNext)
        waitFor("the measure's end") { next.isShown }
        next.performClick()
        shadowOf(dmp).receiveResult(measureIntent, shadowOf(measure).resultCode, shadowOf(measure).resultIntent)
        dmp.findViewById<Button>(R.id.btn_skip_measure).performClick()
        waitFor("the review page") {
            (shownFragment(dmp) as? DmpLocalWebFragment)?.view != null &&
                shadowOf(web(dmp)).lastLoadedUrl?.endsWith("pages/htn/review-and-edit-vitalsigns.html") == true
        }
        web(dmp).let { shadowOf(it).webViewClient.onPageFinished(it, shadowOf(it).lastLoadedUrl) }
        val survey = JsonParser.parseString(shadowOf(web(dmp)).lastEvaluatedJavascript.substringAfter("nativeSendDMPData(").substringBeforeLast("); }")).asJsonObject
        assertEquals(mapOf("systolic_blood_pressure" to 128, "diastolic_blood_pressure" to 82, "heart_rate" to 70),
            survey["vitalSigns"].asJsonArray.associate { it.asJsonObject["vitalSign"].asString to it.asJsonObject["value"].asInt })
    }

    private companion object {
        val NONIN_TX: UUID = UUID.fromString("0AAD7EA0-0D60-11E2-8E3C-0002A5D5C51B")
    }
}
