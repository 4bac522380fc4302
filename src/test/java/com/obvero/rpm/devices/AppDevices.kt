package com.obvero.rpm.devices

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.room.Room
import com.obvero.rpm.App
import com.obvero.rpm.data.local.db.AppDatabase
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.AppBackend
import com.obvero.rpm.data.api.response.MqttConfig
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.UserAuth
import com.polidea.rxandroidble3.RxBleClient
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf

/**
 * The app's own database file (the name PersistenceModule gives it), opened beside the App's
 * instance: devices put here are what the screens read, and what the screens write is read back.
 */
object AppDevices {
    fun database(): AppDatabase =
        Room.databaseBuilder(App.self(), AppDatabase::class.java, "idlogiq_rpm").allowMainThreadQueries().build()

    fun add(vararg devices: HealthDevice) = database().apply { devices.forEach { healthDeviceDAO().add(it).blockingGet() } }

    /**
     * The Bluetooth adapter the BLE client scans with (the client stand-in is made once per test
     * JVM, on the context it was first given), switched on.
     */
    fun bluetoothAdapter(): BluetoothAdapter {
        val client = RxBleClient.create(App.self())
        val context = client.javaClass.getDeclaredField("context").apply { isAccessible = true }.get(client) as Context
        return (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            .also { shadowOf(it).setEnabled(true) }
    }

    /**
     * The app's MQTT link remade from the server's broker settings, as the sign-in does (no broker
     * runs, so logs stay stored and unsent).
     */
    fun connectMqtt(userAuth: UserAuth) {
        val settings = OkHttpClient().newCall(Request.Builder().url(AppBackend.baseUrl + "api/v1/users/me/mqtt")
            .header("Authorization", "Bearer " + userAuth.token).build()).execute().use { it.body!!.string() }
        App.self().mqttService.updateConnection(GsonProvider.get().fromJson(settings, MqttConfig::class.java))
            .onErrorComplete().blockingAwait(20, TimeUnit.SECONDS)
    }

    /** Idles the main looper until [done] holds, while Rx io threads and Room work (at most [seconds]). */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }
}
