/*
 * Two tests of manual entry. The first binds a CommonVitalTypeViewHolder on its own to a
 * body-temperature template with a range of 35.0 to 42.0 C. After every setText it reads the last
 * callback value and the error label, since checking happens as the text changes. The second signs
 * in, connects MQTT, adds a broker intercept handler that counts publishes, stores a manual device
 * and opens its measure screen. After two full taps on Save, it waits for one stored reading and
 * one publish, then waits briefly for a second of either before asserting exactly one of each.
 */
package com.obvero.rpm.ui.device_manual_input

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obvero.omh.schema.advance.Range
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureDataResultManualInputModel
import com.obvero.rpm.databinding.ItemCommonVitalManualInputBinding
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.helper.units.UserConfig
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.device_management.DeviceManagementFragment
import com.obvero.rpm.ui.device_manual_input.adapter.CommonVitalTypeViewHolder
import com.obvero.rpm.ui.device_manual_input.adapter.ManualInputAdapterCallback
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Manual entry: a typed reading is checked against the template's range as it is typed, and Save sends it once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManualInputRowTest {

    @Test
    fun readingInRangeIsSentAndOneOutOfRangeShowsTheRangeMessage() {
        // The themed wrapper lets the binding inflate views that read AppTheme attributes, which
        // the plain Application context configured for this class does not carry.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val binding = ItemCommonVitalManualInputBinding.inflate(LayoutInflater.from(context))
        val sent = mutableListOf<Pair<Int, Any>>()
        val callback = object : ManualInputAdapterCallback {
            override fun responseData(vitalSign: Int, data: Any) {
                sent += vitalSign to data
            }
        }
        // bindData installs the listeners on the binding's views; the holder itself is not kept
        // because the test drives only those views.
        CommonVitalTypeViewHolder(binding, callback)
            .bindData(VitalSignRange("body_temperature", false, "C", Range(35.0, 42.0)), context, UserConfig())

        binding.inputValue.setText("37.5")
        // 37.5 lies inside 35.0..42.0, so the callback gets vital sign 4 with the typed text and
        // true, and the error label stays hidden.
        assertEquals(4 to MeasureDataResultManualInputModel(4, "37.5", true), sent.last())
        assertEquals(View.GONE, binding.tvError.visibility)

        binding.inputValue.setText("43.1")
        // 43.1 is above 42.0, so the value becomes null and the flag false, and the label shows
        // the range message filled with 35.0 and 42.0.
        assertEquals(4 to MeasureDataResultManualInputModel(4, null, false), sent.last())
        assertEquals(View.VISIBLE, binding.tvError.visibility)
        assertEquals(String.format(context.getString(R.string.range_value_validate), 35.0, 42.0), binding.tvError.text.toString())

        // A non-numeric entry switches the label to the special-characters message instead of the
        // range message.
        binding.inputValue.setText("3x")
        assertEquals(context.getString(R.string.setting_supdate_heightSpecialCharacters_info), binding.tvError.text.toString())
    }

    /** What reached the broker. */
    private val published = AtomicInteger()
    private val broker = object : AbstractInterceptHandler() {
        override fun getID() = "ManualInputRowTest"
        override fun onSessionLoopError(error: Throwable) {}
        // Counts every PUBLISH that reaches the broker and releases the payload buffer it is
        // handed.
        override fun onPublish(msg: InterceptPublishMessage) {
            published.incrementAndGet()
            msg.payload.release()
        }
    }

    /** From the device list's Measure: a valid heart rate typed, Save tapped twice quickly -> one reading sent and stored. */
    @Test
    @Config(application = App::class)
    fun saveTappedTwiceSendsTheReadingOnce() {
        val auth = AppBackend.signIn()
        AppDevices.connectMqtt(auth)
        AppBackend.broker.addInterceptHandler(broker)
        val device = HealthDevice(hwid = "MANUAL-3801", hwIdentifier = 3801, type = "manual", model = "byod", name = "Notebook",
            status = "active", userId = auth.userId(), capabilities = """[{"vitalSign":"heart_rate"}]""")
        AppDevices.add(device).close()
        try {
            val screen = Robolectric.buildActivity(FragmentFactoryActivity::class.java,
                DeviceManagementFragment.measureIntent(App.self(), device)).setup().get()
            val rows = screen.findViewById<RecyclerView>(R.id.rvInputs)
            AppDevices.idleUntil { rows.childCount == 1 }
            rows.getChildAt(0).findViewById<EditText>(R.id.inputValue).setText("72")
            // two taps, as the finger gives them: each one's click runs before the next touch arrives
            val save = screen.findViewById<View>(R.id.btnSave)
            repeat(2) {
                // Each tap is a DOWN and an UP at the same point, and the main looper is idled
                // after each pair, so the first click's work runs before the second tap arrives.
                listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { save.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
                ShadowLooper.idleMainLooper()
            }
            val stored = { AppRun.rows("SELECT id FROM measure_history_head WHERE hwId = 3801").size }
            // Waits up to 20 for the screen to finish with the first reading stored and published.
            // The next wait of 3 ends early only if a duplicate appears, so a count of one for
            // both afterwards shows the second tap sent nothing.
            AppDevices.idleUntil(20) { screen.isFinishing && stored() > 0 && published.get() > 0 }
            AppDevices.idleUntil(3) { stored() > 1 || published.get() > 1 }
            assertEquals(listOf(1, 1), listOf(stored(), published.get()))
        } finally {
            // Removal runs even when an assertion fails, because the broker outlives this test and
            // its counter belongs to this instance.
            AppBackend.broker.removeInterceptHandler(broker)
        }
    }
}
