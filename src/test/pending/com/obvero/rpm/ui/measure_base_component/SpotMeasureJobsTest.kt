// Waiting: moves to src/test/java once the measure view models are off the not-yet-compiled list
// (they wait on the device layer, LoggingService and the services/worker classes).
package com.obvero.rpm.ui.measure_base_component

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.obvero.omh.schema.Point
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.local.db.AppDatabase
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.prefs.SharedPrefsApi
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.devices.device_api.band.IBandDevice
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BloodPressure
import com.obvero.omh.schema.BodyTemperature
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.OxygenSaturation
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.WatchCalibration
import com.obvero.rpm.devices.device_api.spo2.ISPO2Device
import com.obvero.rpm.devices.device_api.spo2.OxygenRecord
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.units.LocalizedUnit
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.network.PhoneLineService
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel
import com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel
import com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel
import com.obvero.rpm.devices.device_api.IDevice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Spot measurements from a stand-in device through the measure view models: the reading is shown,
 * and the patient log is stored for the signed-in user (the DMP flow, which publishes nothing).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpotMeasureJobsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase
    private lateinit var userAuth: UserAuth
    private lateinit var repository: VitalSignMeasureRepository
    private lateinit var mqtt: MqttService
    private lateinit var endpoint: RemoteUserEndpoint

    /** A device that takes part in nothing but the measurement. */
    private abstract class StandIn : IDevice {
        override fun setup(): Completable = Completable.complete()
        override fun supportedMethods(): List<DeviceMethod> = emptyList()
        override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> = Observable.just(true)
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val prefs = SharedPrefsApi(context.getSharedPreferences("measure-test", Context.MODE_PRIVATE))
        prefs.put("auth_token", "token")
        prefs.put("auth_user_id", "u1")
        prefs.put("auth_clinic_id", "c1")
        userAuth = UserAuth(prefs, LocalizedUnit(prefs))
        repository = VitalSignMeasureRepository(db.healthDeviceDAO(), userAuth, db.measureHistoryDAO())
        endpoint = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(RemoteUserEndpoint::class.java)
        mqtt = MqttService(context, endpoint, userAuth, prefs, PhoneLineService(context, AppRepository(prefs), userAuth))
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        db.close()
    }

    private fun <VM : MeasureBaseViewModel> VM.on(device: HealthDevice, iDevice: IDevice): VM = apply {
        isFromDmpFeature = true
        mDevice = device
        this.iDevice = iDevice
        mHardware = HardwareMapper.get(device.model)!!
        onDeviceReady(device)
    }

    private fun storedLogs(hwIdentifier: Long) =
        repository.getAllPatientLogByUserIdAndHardwareId("u1", hwIdentifier).blockingGet().mapNotNull { it.log }

    @Test
    fun oximeterReadingIsShownAndStored() {
        val device = HealthDevice(hwid = "spo2-1", hwIdentifier = 21L, type = "spo2", model = "spo2c", userId = "u1")
        val oximeter = object : StandIn(), ISPO2Device {
            override fun measureOxySaturation(): Observable<Result<OxygenRecord>> = Observable.just(
                Result.response(OxygenRecord(97, 70, 2.0).apply { pleths = listOf(Point(50, 1L)) }),
                Result.response(OxygenRecord(95, 74, 3.0))
            )
        }
        val vm = MeasureSPO2ViewModel(context, repository, CalibSPO2Repository(endpoint), userAuth, IDLBluetoothRepository(context), mqtt)
            .on(device, oximeter)

        vm.startMeasure()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = vm.measureResult.value!!
        assertEquals(96, shown.oxygenSaturation!!.oxygenSaturation.value)
        assertEquals(72, shown.heartRate!!.heartRate.value)
        val logs = storedLogs(21L).filter { it.oxygenSaturation != null }
        assertEquals(listOf(96), logs.map { it.oxygenSaturation!!.oxygenSaturation.value })
    }

    @Test
    fun cuffReadingIsShownAndStored() {
        val device = HealthDevice(hwid = "bpm-1", hwIdentifier = 11L, type = "bpm", model = "bpmf", userId = "u1")
        val cuff = object : StandIn() {
            override fun syncHistoryData(): Single<*> = Single.just(
                listOf(BloodPressureRecord(1, 118, 76, 64, 1_000L), BloodPressureRecord(2, 131, 85, 70, 2_000L))
            )
        }
        val vm = MeasureBPMViewModel(context, repository, userAuth, mqtt, IDLBluetoothRepository(context)).on(device, cuff)

        vm.startMeasure()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(131, vm.measureResults.value!!.sys)
        val logs = storedLogs(11L).filter { it.bloodPressure != null }
        assertEquals(listOf(131 to 85), logs.map { it.bloodPressure!!.systolic.value to it.bloodPressure!!.diastolic.value })
        assertEquals(MeasuringState.STOP, vm.measureState.value)
    }

    @Test
    fun watchHeartRateSpotCheckIsShownAndStored() {
        val device = HealthDevice(hwid = "watch-1", hwIdentifier = 31L, type = "watch", model = "wva", userId = "u1")
        val watch = object : StandIn(), IBandDevice {
            override fun startMeasureHeartRate(): Observable<Result<HeartRate>> =
                Observable.just(Result.response(RecordBuilder.createHeartRate(75, 1_000L, 2_000L)))
            override fun stopMeasureHeartRate(): Completable = Completable.complete()
            override fun measure(): Observable<MeasureRecord>? = null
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
        }
        val prefs = SharedPrefsApi(context.getSharedPreferences("measure-test", Context.MODE_PRIVATE))
        val vm = MeasureWatchViewModel(context, repository, userAuth, IDLBluetoothRepository(context), mqtt, LocalizedUnit(prefs))
            .on(device, watch)
        vm.setMeasureType(1)

        vm.startMeasure()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(75, vm.measureResults.value!!.heartRate)
        assertEquals(listOf(75), storedLogs(31L).mapNotNull { it.heartRate?.heartRate?.value })
        assertEquals(MeasuringState.MEASURING, vm.measureState.value)
    }
}
