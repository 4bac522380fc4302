package com.obvero.rpm.ui.dmp

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.AppRun.idle
import com.obvero.rpm.AppRun.rows
import com.obvero.rpm.AppRun.shownFragment
import com.obvero.rpm.AppRun.waitFor
import com.obvero.rpm.R
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J62: opening the DMP screen before its data is there sends the patient to the DMP set-up, which
 * downloads the DMP settings and the page templates; J61: the patient then picks a programme, its
 * start page opens, and the page's answers, submitted through the `android` bridge as the page's
 * script would, reach the care team's server.
 *
 * The app holds no bundled template archive (assets/dmp/www_1.0.1.zip is not in the first commit),
 * so the run starts as an install whose template folder an earlier download already filled.
 */
@RunWith(RobolectricTestRunner::class)
class DmpJourneyTest {
    private val ann = AppBackend.backend.user("ann")!!
    private val app get() = App.self()

    @Test
    fun patientSetsUpAndSubmitsAProgramme() {
        AppBackend.backend.setDmpSettings(ann, JsonParser.parseString(
            """[{"patientId":"${ann.id}","dmpId":"htn-1","version":"3","key":"htn",
                "dmpTemplate":{"alias":"HTN","title":"Hypertension"}}]"""
        ).asJsonArray)
        AppBackend.backend.publishStaticTemplate("2.0.0", mapOf("www/htn.html" to "<html>blood pressure</html>"))
        AppBackend.signIn()
        AppRun.online() // the submission goes out only over a network with internet
        File(app.filesDir, "dmp/www").apply { mkdirs() }.resolve("old.html").writeText("<html></html>")

        // J62: the DMP screen is not ready, so the set-up opens
        val dmp = Robolectric.buildActivity(DmpActivity::class.java).setup().get()
        idle()
        val setupIntent = shadowOf(dmp).nextStartedActivityForResult.intent
        assertEquals("DmpSetupFragment", setupIntent.getStringExtra("fragment_name"))
        val setup = Robolectric.buildActivity(FragmentFactoryActivity::class.java, setupIntent).setup().get()
        idle()
        setup.findViewById<Button>(R.id.btn_fetch_dmp).performClick()
        waitFor("the set-up to finish") { setup.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(setup).resultCode)
        assertEquals("2.0.0", app.sharedPrefs.getString("_current_www_version", ""))
        assertEquals("<html>blood pressure</html>", File(app.filesDir, "dmp/www/htn.html").readText())
        assertTrue(File(app.filesDir, "dmp/configs/settings.js").readText().contains("htn-1"))
        assertEquals(listOf("htn-1"), rows("SELECT dmpId FROM dmp_record").map { it["dmpId"] })

        // J61: back on the list, the programme is chosen and its start page opens
        shadowOf(dmp).receiveResult(setupIntent, Activity.RESULT_OK, Intent())
        val list = dmp.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("the programme list") { list.adapter!!.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val page = shownFragment(dmp) as DmpLocalWebFragment
        val web = page.requireView().findViewById<WebView>(R.id.wv_fullpage)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith(File(app.filesDir, "dmp/www/htn.html").path))

        val bridge = shadowOf(web).getJavascriptInterface("android") as DmpLocalWebFragment
        bridge.receiveSubmitData("""{"dmpId":"htn-1","patientId":"${ann.id}","answers":[{"q":"dizzy","a":"no"}]}""")
        waitFor("the submission") { ann.dmpSubmissions.isNotEmpty() }
        assertEquals("htn-1", ann.dmpSubmissions.single()["dmpId"].asString)
        waitFor("the page told of it") { shadowOf(web).lastEvaluatedJavascript?.contains("onSubmitted") == true }
    }
}
