/*
 * Signs in to the test backend and fetches the MQTT settings over HTTP. It then points the app's
 * MqttService first at a closed port and then at the real broker, recording what the broker
 * receives through an intercept handler. The handler is added only after the failed attempt and is
 * removed in tearDown, so any publish it sees belongs to the second connection.
 */
package com.obvero.rpm.network

import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.App
import com.obvero.rpm.AppBackend
import com.obvero.rpm.data.api.response.MqttConfig
import com.obvero.rpm.helper.GsonProvider
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Error path: while the broker can't be reached the app's MQTT link refuses a log (it stays
 * stored and unsent, for the sync worker's next run); once the link is remade to the broker that
 * the server names, the same log goes out on the routing key of the server's settings.
 */
@RunWith(RobolectricTestRunner::class)
class MqttServiceTest {
    /**
     * A copy-on-write list, because the broker may call onPublish on its own threads while the
     * test polls the list.
     */
    private val published = CopyOnWriteArrayList<Pair<String, String>>()
    private val broker = object : AbstractInterceptHandler() {
        override fun getID() = "mqtt-service-test"
        override fun onPublish(msg: InterceptPublishMessage) {
            published += msg.topicName to msg.payload.toString(Charsets.UTF_8)
        }
        override fun onSessionLoopError(error: Throwable) = Unit
    }

    @After
    fun tearDown() = AppBackend.broker.removeInterceptHandler(broker)

    @Test
    fun logIsRefusedWhileTheBrokerIsDownAndSentOnceItIsUp() {
        val userAuth = AppBackend.signIn()
        val settings = OkHttpClient().newCall(Request.Builder().url(AppBackend.baseUrl + "api/v1/users/me/mqtt")
            .header("Authorization", "Bearer " + userAuth.token).build()).execute().use { it.body!!.string() }
        val config = GsonProvider.get().fromJson(settings, MqttConfig::class.java)
        val mqtt = App.self().mqttService
        val log = PatientLog().apply { userId = userAuth.userId(); hwId = 73L; type = "spo2"; sentDate = 1L }

        // Binding port 0 picks a free port, and closing it at once leaves nothing listening there,
        // so the connection must fail.
        val down = config.copy(mqttUri = "ssl://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        // onErrorComplete swallows the expected connect failure so the test goes on to the
        // publish.
        mqtt.updateConnection(down).onErrorComplete().blockingAwait(20, TimeUnit.SECONDS)
        val refused = mqtt.publishMeasureLog(log).test().awaitDone(10, TimeUnit.SECONDS)
        refused.assertError(IllegalStateException::class.java)

        AppBackend.broker.addInterceptHandler(broker)
        mqtt.updateConnection(config).blockingAwait(20, TimeUnit.SECONDS)
        assertEquals(true, mqtt.publishMeasureLog(log).blockingGet())
        // The publish can complete before the broker's interceptor has run, so the test polls for
        // up to ten seconds.
        val end = System.currentTimeMillis() + 10_000
        while (published.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        // single() also proves the log went out only once.
        val (topic, payload) = published.single()
        assertEquals(config.routingKey, topic)
        assertTrue(payload.contains("\"hwId\":73"))
    }
}
