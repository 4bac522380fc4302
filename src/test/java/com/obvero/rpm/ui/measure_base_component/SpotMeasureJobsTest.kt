package com.obvero.rpm.ui.measure_base_component

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation
import com.obvero.rpm.AppBackend
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.data.model.WatchCalibration
import com.obvero.rpm.devices.standInCuff
import com.obvero.rpm.devices.device_api.band.IBandDevice
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.obvero.rpm.ui.measure_bpm.MeasureBPMFragment
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel
import com.obvero.rpm.ui.measure_spo2.view.MeasureSPO2Fragment
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel
import com.obvero.rpm.ui.measure_watch.MeasureWatchFragment
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel
import com.obvero.rpm.widgets.MeasureResultWidget
import io.reactivex.rxjava3.core.Completable
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * J41 blood pressure, J42 SpO2 and pulse, J48 watch spot check: the screen opens as the program
 * starts it, measures, shows the reading and stores the patient log in the app's database.
 * The oximeter (Nonin 3230) and the cuff (Andesfit, Blood Pressure service) are their own device
 * classes over stand-in BLE peripherals. The watches have no device class in the code, so their
 * model hands the screen an in-test device.
 */
@RunWith(RobolectricTestRunner::class)
class SpotMeasureJobsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var screen: MeasureScreen

    private val published = CopyOnWriteArrayList<String>()
    private val broker = object : AbstractInterceptHandler() {
        override fun getID() = "spot-measure-test"
        override fun onPublish(msg: InterceptPublishMessage) {
            published += msg.payload.toString(Charsets.UTF_8)
        }
        override fun onSessionLoopError(error: Throwable) = Unit
    }

    @After
    fun tearDown() {
        AppBackend.broker.removeInterceptHandler(broker)
        screen.close()
    }

    /** A device that takes part in nothing but the measurement. */
    private abstract class InTestDevice : com.obvero.rpm.devices.device_api.IDevice {
        override fun setup(): Completable = Completable.complete()
        override fun supportedMethods(): List<DeviceMethod> = emptyList()
        override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> = Observable.just(true)
    }

    @Test
    fun oximeterReadingIsShownAndStored() {
        val mac = "00:1C:05:00:00:21"
        // status, SpO2 in hundredths (perfusion index 2.00), SpO2 96 %, pulse 72 (big-endian)
        val packet = byteArrayOf(0, 0x04, 0, 0, 0xC8.toByte(), 0, 0, 96, 0, 72)
        StandInGattDevice(context, mac, UUID.fromString("46A970E0-0D5F-11E2-8B5E-0002A5D5C51B"), listOf(NONIN_TX),
            onSubscribe = { listOf(NONIN_TX to packet) })
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 21L, type = "spo2", model = "spo2c"))

        val fragment = screen.open<MeasureSPO2Fragment>("MeasureSPO2Fragment")
        val vm = fragment.viewModel as MeasureSPO2ViewModel
        MeasureScreen.waitFor { screen.storedLogs().any { it.oxygenSaturation != null } }

        val shown = vm.measureResult.value!!
        assertEquals(96, shown.oxygenSaturation!!.oxygenSaturation.value)
        assertEquals(72, shown.heartRate!!.heartRate.value)
        val log = screen.storedLogs().single { it.oxygenSaturation != null }
        assertEquals(96 to 72, log.oxygenSaturation!!.oxygenSaturation.value to log.heartRate!!.heartRate.value)
    }

    @Test
    fun newestValidCuffReadingIsShownAndStored() {
        val mac = "00:09:1F:00:00:41"
        val now = System.currentTimeMillis() / 1000 * 1000
        // the cuff's memory: an older reading, the newest, and a newer one without a systolic value
        standInCuff(context, mac, listOf(BloodPressureRecord(1, 118, 76, 64, now - 120_000), BloodPressureRecord(2, 131, 85, 70, now - 60_000),
            BloodPressureRecord(3, 0x07FF, 85, 70, now)))
        screen = MeasureScreen(HealthDevice(hwid = mac, hwIdentifier = 11L, type = "bpm", model = "bpmb"))
        AppBackend.broker.addInterceptHandler(broker)

        val fragment = screen.open<MeasureBPMFragment>("MeasureBPMFragment")
        val vm = fragment.viewModel as MeasureBPMViewModel
        MeasureScreen.waitFor { vm.measureState.value == MeasuringState.STOP && screen.storedLogs().any { it.bloodPressure != null } }

        assertEquals(131, vm.measureResults.value!!.sys)
        assertEquals("131/85", fragment.requireView().findViewById<MeasureResultWidget>(R.id.measureDataRcv).valueOf(2))
        val log = screen.storedLogs().single { it.bloodPressure != null }
        assertEquals(131 to 85, log.bloodPressure!!.systolic.value to log.bloodPressure!!.diastolic.value)
        assertEquals(now - 60_000, log.measureTime)
        // sent to the care team's broker
        MeasureScreen.waitFor { published.any { it.contains("\"hwId\":11") && it.contains("131") } }
    }

    @Test
    fun watchHeartRateSpotCheckIsShownAndStored() {
        screen = MeasureScreen(HealthDevice(hwid = "watch-1", hwIdentifier = 31L, type = "band", model = "wva"))
        screen.plug(object : InTestDevice(), IBandDevice {
            override fun startMeasureHeartRate(): Observable<Result<HeartRate>> =
                Observable.just(Result.response(RecordBuilder.createHeartRate(75, 1_000L, 2_000L)))
            override fun stopMeasureHeartRate(): Completable = Completable.complete()
            override fun measure(): Observable<MeasureRecord> = Observable.never()
            override fun stopMeasure() {}
            override fun startMeasureBloodOxygen(): Observable<Result<OxygenSaturation>>? = null
            override fun stopMeasureBloodOxygen(): Completable = Completable.complete()
            override fun startMeasureBloodPressure(): Observable<Result<BloodPressure>>? = null
            override fun stopMeasureBloodPressure(): Completable = Completable.complete()
            override fun startMeasureBodyTemperature(): Observable<Result<BodyTemperature>>? = null
            override fun stopMeasureBodyTemperature(): Completable = Completable.complete()
            override fun startMeasureEcg(): Observable<Result<MeasureRecord>> = Observable.empty()
            override fun stopMeasureECG(): Completable = Completable.complete()
            override fun calibrate(calibration: WatchCalibration): Completable = Completable.complete()
            override fun setupMeasureInterval(minutes: Int): Completable = Completable.complete()
        })

        // measure type 1: heart rate
        val vm = screen.open<MeasureWatchFragment>("MeasureWatchFragment", measureType = 1).viewModel as MeasureWatchViewModel
        MeasureScreen.waitFor { screen.storedLogs().any { it.heartRate != null } }

        assertEquals(75, vm.measureResults.value!!.heartRate)
        assertEquals(listOf(75), screen.storedLogs().mapNotNull { it.heartRate?.heartRate?.value })
        assertEquals(MeasuringState.MEASURING, vm.measureState.value)
    }

    private companion object {
        val NONIN_TX: UUID = UUID.fromString("0AAD7EA0-0D60-11E2-8E3C-0002A5D5C51B")
    }
}
