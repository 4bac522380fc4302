/*
 * Runs the boot path end to end: a broadcast of ACTION_BOOT_COMPLETED starts the app's scheduling,
 * and the background work reads the band. The test watches two places. One is the broker, through
 * a moquette intercept handler that collects every published payload as JSON. The other is the
 * measure_history_head table. The handler is added only after the MQTT connection is made, and it
 * is removed in tearDown so it does not outlive the test.
 */
package com.obvero.rpm.worker

import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.AppRun
import com.obvero.rpm.AppRun.rows
import com.obvero.rpm.AppRun.waitFor
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.AppDevices
import com.obvero.rpm.devices.StandInGattBand
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The background band measure, scheduled with the monitoring services when the phone boots,
 * reads the active band (the app's own band class, over a stand-in E80 peripheral), stores its
 * reading and sends it to the care team's broker.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundMeasureTest {
    private val app get() = App.self()

    /** What reached the broker, as the server reads it. */
    private val published = CopyOnWriteArrayList<JsonObject>()
    /**
     * Each publish is decoded as UTF-8 JSON; release() frees the payload buffer once it has been
     * copied out.
     */
    private val broker = object : AbstractInterceptHandler() {
        override fun getID() = "BackgroundMeasureTest"
        override fun onSessionLoopError(error: Throwable) {}
        override fun onPublish(msg: InterceptPublishMessage) {
            published.add(JsonParser.parseString(msg.payload.toString(Charsets.UTF_8)).asJsonObject)
            msg.payload.release()
        }
    }

    @After
    fun tearDown() = AppBackend.broker.removeInterceptHandler(broker)

    @Test
    fun bootStartsTheBackgroundBandMeasure() {
        AppRun.freshWorkManager()
        val auth = AppBackend.signIn()
        AppDevices.connectMqtt(auth)
        AppBackend.broker.addInterceptHandler(broker)
        AppDevices.add(HealthDevice(hwid = "E0:00:00:00:71:01", hwIdentifier = 7101, type = "band", model = "wea",
            name = "E80", status = "active", userId = auth.userId()))
        val now = System.currentTimeMillis()
        StandInGattBand(app, "E0:00:00:00:71:01", listOf(MeasureRecord(heartRate = 71, from = now - 60_000, to = now)))
        // setPackage makes the broadcast explicit, so it reaches the app's own boot receiver.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        waitFor("the reading sent") { published.isNotEmpty() }
        // single() also checks that exactly one message was published for the one reading.
        val sent = published.single()
        assertEquals("sync_message", sent["type"].asString)
        assertEquals(71, sent["data"].asJsonObject["heartRate"].asJsonObject["heartRate"].asJsonObject["value"].asInt)
        // The stored log counts as sent only when its row reaches "1".
        waitFor("the log marked sent") { rows("SELECT syncStatus FROM measure_history_head WHERE hwId = 7101").map { it["syncStatus"] } == listOf("1") }
    }
}
