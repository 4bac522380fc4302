package com.obvero.rpm.ui.measure_ecg

import android.content.Context
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation
import com.obvero.omh.schema.Point
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.data.model.WatchCalibration
import com.obvero.rpm.devices.device_api.band.IBandDevice
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.obvero.rpm.ui.measure_base_component.MeasureScreen
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J49 ECG with the E80 band: the band streams the ECG wave with the heart rate and blood pressure
 * it derives; the screen draws the wave, shows the vitals and stores them. The E80 has no device
 * class in the code (its maker's link), so the model hands the screen an in-test band.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureECGTest {
    private lateinit var screen: MeasureScreen

    @After
    fun tearDown() = screen.close()

    /** The band: one batch of wave with its vitals, then it keeps measuring until told to stop. */
    private class InTestBand : IBandDevice {
        var stopped = false
        override fun startMeasureEcg(): Observable<Result<MeasureRecord>> = Observable.just(
            Result.response(MeasureRecord(heartRate = 68, systolic = 121, diastolic = 79, from = 1_000L, to = 2_000L,
                ecgs = mutableListOf(Point(10, 1_000L), Point(-20, 1_012L), Point(35, 1_024L))))
        ).concatWith(Observable.never())
        override fun stopMeasureECG(): Completable = Completable.fromAction { stopped = true }
        override fun setup(): Completable = Completable.complete()
        override fun supportedMethods(): List<DeviceMethod> = emptyList()
        override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> = Observable.just(true)
        override fun measure(): Observable<MeasureRecord> = Observable.never()
        override fun stopMeasure() {}
        override fun startMeasureHeartRate(): Observable<Result<HeartRate>>? = null
        override fun stopMeasureHeartRate(): Completable = Completable.complete()
        override fun startMeasureBloodOxygen(): Observable<Result<OxygenSaturation>>? = null
        override fun stopMeasureBloodOxygen(): Completable = Completable.complete()
        override fun startMeasureBloodPressure(): Observable<Result<BloodPressure>>? = null
        override fun stopMeasureBloodPressure(): Completable = Completable.complete()
        override fun startMeasureBodyTemperature(): Observable<Result<BodyTemperature>>? = null
        override fun stopMeasureBodyTemperature(): Completable = Completable.complete()
        override fun calibrate(calibration: WatchCalibration): Completable = Completable.complete()
        override fun setupMeasureInterval(minutes: Int): Completable = Completable.complete()
    }

    @Test
    fun waveIsDrawnAndVitalsShownAndStored() {
        val band = InTestBand()
        screen = MeasureScreen(HealthDevice(hwid = "E8:0E:80:00:00:49", hwIdentifier = 49L, type = "band", model = "wea"))
        screen.plug(band)

        val vm = screen.open<MeasureECGFragment>("MeasureECGFragment").viewModel as MeasureECGViewModel
        MeasureScreen.waitFor { screen.storedLogs().any { it.heartRate != null } }

        assertEquals(listOf(10, -20, 35), vm.ecgDataPoints.value!!.map { it.value })
        assertEquals(68, vm.measureResults.value!!.heartRate)
        val log = screen.storedLogs().first { it.heartRate != null }
        assertEquals(listOf(68, 121, 79), listOf(log.heartRate!!.heartRate.value, log.bloodPressure!!.systolic.value, log.bloodPressure!!.diastolic.value))

        // the user stops: the band is told to stop
        vm.stopMeasure()
        MeasureScreen.waitFor { vm.measureState.value == MeasuringState.STOP }
        assertTrue(band.stopped)
    }
}
