package com.obvero.rpm.ui.measure_base_component

import android.content.Intent
import android.os.Looper
import androidx.room.Room
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.MqttConfig
import com.obvero.rpm.data.local.db.AppDatabase
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.UserAuth
import okhttp3.OkHttpClient
import okhttp3.Request
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit

/**
 * Opens a measure screen as the program does: ann signed in (with the app's MQTT link remade from the
 * server's settings as the sign-in does; the test broker of AppBackend), the device paired in the app's Room
 * database, then FragmentFactoryActivity with fragment_name, device_id, measure_type and auto_start
 * (as AutoPilot starts it), so the screen's fragment, view model and repositories come from App.
 */
class MeasureScreen(private val device: HealthDevice) {
    val userAuth: UserAuth = AppBackend.signIn()
    private val db = Room.databaseBuilder(App.self(), AppDatabase::class.java, "idlogiq_rpm").allowMainThreadQueries().build()
    val repository = VitalSignMeasureRepository(db.healthDeviceDAO(), userAuth, db.measureHistoryDAO())
    lateinit var controller: ActivityController<FragmentFactoryActivity>

    init {
        // as the sign-in ends: the broker settings come from the server and the app's MQTT link is remade
        val settings = OkHttpClient().newCall(Request.Builder().url(AppBackend.baseUrl + "api/v1/users/me/mqtt")
            .header("Authorization", "Bearer " + userAuth.token).build()).execute().use { it.body!!.string() }
        App.self().mqttService.updateConnection(GsonProvider.get().fromJson(settings, MqttConfig::class.java))
            .onErrorComplete().blockingAwait(20, TimeUnit.SECONDS)
        device.userId = userAuth.userId()
        db.healthDeviceDAO().add(device).blockingGet()
    }

    /** The screen's fragment once its view model holds the device. */
    fun <F : BaseMeasureFragment<*>> open(fragmentName: String, measureType: Int = 0, autoStart: Boolean = true): F {
        val intent = Intent(App.self(), FragmentFactoryActivity::class.java)
            .putExtra("fragment_name", fragmentName)
            .putExtra("device_id", device.hwid)
            .putExtra("measure_type", measureType)
            .putExtra("auto_start", autoStart)
        controller = Robolectric.buildActivity(FragmentFactoryActivity::class.java, intent).setup()
        @Suppress("UNCHECKED_CAST")
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.fragment) as F
        waitFor { fragment.viewModel.mDevice != null }
        return fragment
    }

    /** The measure logs stored for the device, oldest first. */
    fun storedLogs(): List<PatientLog> =
        repository.getAllPatientLogByUserIdAndHardwareId(userAuth.userId()!!, device.hwIdentifier!!).blockingGet()
            .mapNotNull { it.log }.sortedBy { it.sentDate }

    fun close() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        db.close()
    }

    companion object {
        /** Idles the main looper until [done], giving the Rx io threads short turns; fails after 45 s. */
        fun waitFor(millis: Long = 45_000, done: () -> Boolean) {
            val until = System.currentTimeMillis() + millis
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                check(System.currentTimeMillis() < until) { "timed out" }
                Thread.sleep(10)
            }
        }
    }
}
