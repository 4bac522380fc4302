package com.calnebex.rxcom

import com.calnebex.rxcom.exception.MaxRetryException
import com.calnebex.rxcom.exception.UnAuthorizedException
import com.calnebex.rxcom.model.HealthDataPayload
import com.calnebex.rxcom.model.SerialResponseCode
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SerialDataIOImplTest {

    /**
     * The number the modem accepts in a dial; dial passes the same one, so the call connects.
     */
    private val number = "5551234"
    /**
     * The last line dialed, kept so that tearDown stops it even when a test fails.
     */
    private var io: SerialDataIOImpl? = null

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        io?.stop()?.blockingAwait(5, TimeUnit.SECONDS)
    }

    /**
     * Only weight carries a value, and the first test looks for it in the request's text.
     */
    private fun reading(packetId: Int) = HealthDataPayload(
        key = "vs-1-0", versionName = 1, packetId = packetId, userId = 42L, companyId = 7,
        isSlowData = true, heartRate = null, oxygenSaturation = null, pi = null, systolic = null,
        diastolic = null, weight = 65.5, bloodGlucose = null, bodyTemperature = null, stepCount = null,
        hwId = 99L, deviceRecordAt = 1000L, clientCreatedAt = 1000L, sessionId = 1000L,
    )

    /** Dials the stand-in modem and returns the connected line. */
    private fun dial(modem: StandInModem): SerialDataIOImpl {
        val io = SerialDataIOImpl(modem, number).also { this.io = it }
        assertTrue(io.setupConnection().timeout(10, TimeUnit.SECONDS).blockingGet())
        return io
    }

    /**
     * The modem records requests on another thread, so this polls for up to 5 s. It then asserts
     * the exact count, so extra requests fail as well.
     */
    private fun awaitRequests(modem: StandInModem, count: Int) {
        val until = System.currentTimeMillis() + 5000
        while (modem.requests.size < count && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals(count, modem.requests.size)
    }

    @Test
    fun requestGetsTheServersCodeBack() {
        val modem = StandInModem(number) { 3 }
        val io = dial(modem)

        val code = io.writeRequest(reading(5)).timeout(10, TimeUnit.SECONDS).blockingGet()

        assertEquals(3, code)
        val request = modem.requests.single()
        assertEquals(HealthDataPayload.COMMAND_ID, request.commandId)
        assertEquals(5, request.packetId)
        assertTrue(request.data, request.data.contains("\"weight\":65.5"))
    }

    @Test
    fun refusedRequestsAreResentUpToTheLimitAndUnauthorizedFailsAtOnce() {
        val nack = StandInModem(number) { SerialResponseCode.NACK.code }
        val error = dial(nack).writeRequest(reading(1)).timeout(20, TimeUnit.SECONDS)
            .test().awaitDone(20, TimeUnit.SECONDS)
        error.assertError(MaxRetryException::class.java)
        // The first send plus three resends before MaxRetryException.
        assertEquals(4, nack.requests.size)
        // Hangs up the first line before the second dial. Dial then replaces io, so tearDown stops
        // only the second line.
        io!!.stop().blockingAwait(5, TimeUnit.SECONDS)

        val refused = StandInModem(number) { SerialResponseCode.UNAUTHORIZED.code }
        dial(refused).writeRequest(reading(2)).timeout(10, TimeUnit.SECONDS)
            .test().awaitDone(10, TimeUnit.SECONDS)
            .assertError(UnAuthorizedException::class.java)
        // An unauthorized answer is not resent.
        assertEquals(1, refused.requests.size)
    }

    @Test
    fun unansweredRequestIsSentTwiceAndFailsAfterTwoTimeouts() {
        val modem = StandInModem(number) { null }
        val io = dial(modem)
        val clock = TestScheduler()
        // Set after dial, so connecting ran on real time, and before writeRequest, so its answer
        // timers run on this clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }

        val result = io.writeRequest(reading(9)).test()
        awaitRequests(modem, 1)
        clock.advanceTimeBy(29, TimeUnit.SECONDS)
        result.assertNotComplete().assertNoErrors()

        // At 30 s the unanswered request goes out a second time.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        awaitRequests(modem, 2)
        result.assertNoErrors()

        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        // After 60 s in total the second wait runs out as well. awaitDone is used because the
        // error can arrive on another thread.
        result.awaitDone(5, TimeUnit.SECONDS).assertError(TimeoutException::class.java)
    }
}
