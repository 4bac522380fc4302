/*
 * Backs the phone-line setup screen by keeping the wired-connection switch, the typed phone
 * number, the selected connection mode and the attached USB devices with their permission flags,
 * and exposing them as LiveData. A USB device is connected through the serial manager, and the
 * number and mode are saved through the app repository. testPhoneLine runs a self-test: it ensures
 * a mock scale exists in the device repository, sends timed vital-sign logs and then DMP payloads
 * through the phone-line service, and finally removes the mock device. While that chain runs, the
 * testing flag keeps testPhoneLineEnable false, so a second test cannot be started from the
 * screen.
 */
package com.obvero.rpm.ui.phoneline_setup

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.rxjava3.EmptyResultSetException
import com.obvero.omh.RecordBuilder
import com.obvero.rpm.data.api.request.PayloadToApiSubmit
import com.obvero.rpm.data.api.request.VitalSignInfo
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.model.ConnectionMode
import com.obvero.rpm.data.model.ConnectionStatus
import com.obvero.rpm.data.model.RemotePatientLog
import com.obvero.rpm.data.model.WiredConnectionConfig
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.devices.hardware.IHardware
import com.obvero.rpm.helper.ComPortHelper
import com.obvero.rpm.helper.CryptoHelper
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.extension.LiveDataExtension.combineWith
import com.obvero.rpm.network.PhoneLineService
import com.obvero.rpm.services.LoggingService
import com.calnebex.rxcom.SerialManager
import com.calnebex.rxcom.SerialManagerImpl
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.random.Random
import timber.log.Timber

class FragmentPhoneLineSetupViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val appRepository: AppRepository,
    private val phoneLineService: PhoneLineService,
    private val deviceRepository: HealthDeviceRepository,
    private val userAuth: UserAuth
) : ViewModel() {

    // whether the phone line test controls are shown
    val lineTestVisible: Boolean = false
    /**
     * Only changed by selectMode; config pairs it with the phone number, starting from AUTO until
     * the user picks another mode.
     */
    private var selectedMode: ConnectionMode = ConnectionMode.AUTO

    private val _phoneLineEnabled = MutableLiveData(false)

    private val _configValid = MutableLiveData(false)
    private val _devices = MutableLiveData(emptyList<UsbDeviceWithPermission>())
    private val _phoneNumber = MutableLiveData("")
    /**
     * Null means no permission request has finished yet; requestPermission sets it to the granted
     * result of the latest request.
     */
    private val _phoneLinePermissionGrant: MutableLiveData<Boolean?> = MutableLiveData(null)

    val phoneLineEnabled : LiveData<Boolean> get() = _phoneLineEnabled

    val configValid: LiveData<Boolean> get() = _configValid
    val devices: LiveData<List<UsbDeviceWithPermission>> get() = _devices
    val phoneLinePermissionGrant: LiveData<Boolean?> get() = _phoneLinePermissionGrant
    /**
     * Follows the phone-line service's status stream, so the connection status updates while the
     * fragment observes it.
     */
    val status: LiveData<ConnectionStatus> =
        phoneLineService.status().toLiveData()

    val mContext: WeakReference<Context>
    val compositeDisposable: CompositeDisposable
    private val manager: UsbManager
    private val serialManager: SerialManager
    private val mockHwid = "B0:B1:13:3E:62:D9"
    private val numHwid: Long
    private val iHardware: IHardware?
    private val mockDevice: HealthDevice
    private val _testingPhoneLine = MutableLiveData(false)
    val testPhoneLineEnable: LiveData<Boolean>

    /**
     * Assignment order matters: manager must be set before reloadDevices reads the USB device
     * list, and iHardware must be resolved before mockDevice serializes its capabilities.
     */
    init {
        _phoneLineEnabled.postValue(appRepository.useWiredConnection())
        mContext = WeakReference(context)
        manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        compositeDisposable = CompositeDisposable()
        serialManager = SerialManagerImpl(context)
        reloadDevices()

        // add fake device for testing
        numHwid = CryptoHelper.getNumberHwid(mockHwid)
        // Must return a mapper for "scalec", because the non-null assertion below throws otherwise
        // and the ViewModel cannot be created.
        iHardware = HardwareMapper.get("scalec")
        val userId = userAuth.userId()
        mockDevice = HealthDevice(
            hwIdentifier = numHwid,
            bluetoothIdentifier = mockHwid,
            type = "scale",
            model = "scalec",
            connectionStatus = 0,
            alias = "ScaleC",
            userId = userId,
            manufacturer = "AND",
            serialNumber = "",
            name = "AND Scale",
            status = "disabled",
            capabilities = GsonProvider.get().toJson(iHardware!!.capabilities)
        )

        // True only when the config is valid and no test is running; for example valid=true with
        // testing=true gives false, and a null valid value gives false.
        testPhoneLineEnable =
            configValid.combineWith(_testingPhoneLine) { isValid, isTesting ->
                isValid == true && isTesting != true
            }

    }

    /**
     * Rebuilds the whole list from the USB manager's current device map, pairing each device with
     * its current permission state; order follows the map's values.
     */
    fun reloadDevices() {
        _devices.postValue(manager.deviceList.values.toList()
            .map { device ->
                UsbDeviceWithPermission(
                    device,
                    manager.hasPermission(device)
                )
            }
            .toList()
        )
    }

    /**
     * Persists the choice first so a fresh ViewModel reads the same value in init, then updates
     * the observable switch.
     */
    fun useWiredConnection(enabled: Boolean) {
        appRepository.setUseWiredConnection(enabled)
        _phoneLineEnabled.postValue(enabled)
    }

    val savedConfig: WiredConnectionConfig get() {
        return appRepository.getWiredConnectionConfig()
    }

    /**
     * Any non-empty string, including only spaces, counts as valid; null or "" marks the config
     * invalid, and the number is stored either way.
     */
    fun validateData(value: String?) {
        _phoneNumber.postValue(value)
        when {
            value.isNullOrEmpty() -> {
                _configValid.postValue(false)
            }
            else -> {
                _configValid.postValue(true)
            }
        }
    }

    /**
     * Returns null until a non-empty number has been delivered to _phoneNumber; postValue updates
     * arrive later on the main thread.
     */
    val config: WiredConnectionConfig? get() {
        val phoneNumber = _phoneNumber.value
        return if (!phoneNumber.isNullOrEmpty()) {
            WiredConnectionConfig(phoneNumber, selectedMode)
        } else null
    }

    fun requestPermission(context: Context, device: UsbDevice) {
        val disposablePermission =
            ComPortHelper.requestPermission(context, device).subscribeOn(Schedulers.io())
                .subscribe { isGranted: Boolean ->
                    Timber.i("is_granted: %s", isGranted)
                    // Reloads before posting the result, so observers reacting to the grant
                    // already see the refreshed isGranted flags.
                    reloadDevices()
                    _phoneLinePermissionGrant.postValue(isGranted)
                }
        compositeDisposable.add(disposablePermission)
    }

    /**
     * Null comes back when no device has been granted or while the device list itself is unset.
     */
    fun getDevice(): UsbDevice? {
        // At least 1 device,
        // and at least 1 being granted permission to communicate.
        return devices.value?.filter { it.isGranted }?.map { it.device }?.firstOrNull()
    }

    /**
     * The device must be non-null; the assertion below throws before any connection is attempted
     * otherwise.
     */
    fun onDeviceSelected(device: UsbDevice?) {
        Timber.i("on device select: " + device?.deviceName)
        serialManager.connect(device!!)
    }

    fun saveWiredConnectionConfig(config: WiredConnectionConfig) {
        appRepository.saveWiredConnectionConfig(config)
    }

    fun selectMode(mode: ConnectionMode) {
        selectedMode = mode
    }

    /**
     * Builds one base record from the mock device and reuses it for every tick, overwriting its
     * times, session and weight each time; if no record can be generated, the step completes at
     * once and the test moves on to DMP.
     */
    private fun testSubmitVitalSigns(): Completable {
        // generate mock vital_sign

        val testRecord = LoggingService.generateBasic(mockDevice,userAuth)
        if(testRecord == null) {
            return Completable.complete()
        }
        var i = AtomicInteger(0)
        // The counter starts at 0 and takeUntil still emits the item that meets the condition, so
        // ticks 1–11 see 0–10 and tick 12 sees 11 and ends the stream: 12 submissions over about
        // 60 seconds.
        return Observable.interval(5, TimeUnit.SECONDS)
            .takeUntil { i.getAndIncrement() > 10 }
            .flatMapSingle {
                Single.fromCallable {
                    val time = System.currentTimeMillis()
                    Timber.i("time: $time")
                    // fix sequence and sessionId
                    testRecord.sequence = 0
                    testRecord.startTime = time
                    testRecord.endTime = time
                    testRecord.sessionId = time

                    testRecord.bodyWeight = RecordBuilder.createBodyWeight(
                        Random.nextDouble(60.0,70.0),
                        time
                    )
                    // Needs a hashed token to be present, because the non-null assertion throws
                    // inside the callable and fails the whole test chain otherwise.
                    val remoteLog = RemotePatientLog(
                        testRecord,
                        userAuth.hashedToken!!,
                        RemotePatientLog.RPMLogType.SYNC_MESSAGE
                    )
                    remoteLog
                }
            }
            .flatMapSingle {
                phoneLineService.publishMeasureLog(it,true)
            }.ignoreElements()
    }

    /**
     * Uses the same 12-tick, 5-second schedule as the vital-sign step and parses the JSON template
     * again on each tick, so each payload is a separate object.
     */
    private fun testSubmitDMP(): Completable {
        val dmpData =
            "{\"patientId\":\"6957239010204844032\",\"dmpId\":\"9562420261ff4c828176cea29cd7882b\",\"dmpTemplateId\":\"619524135dcb98f25444d2f0\",\"vitalSigns\":[{\"value\":66,\"unit\":\"kg\",\"inputType\":\"m\",\"sessionId\":1662619772277,\"hwId\":\"6957239010204844032\",\"deviceModel\":\"byod\",\"startDateTime\":1662619772277,\"endDateTime\":1662619772277,\"isVitalSignValid\":true,\"preCondition\":[{\"questionId\":\"1\",\"response\":\"true\",\"responseType\":\"bool\"},{\"questionId\":\"2\",\"response\":\"true\",\"responseType\":\"bool\"},{\"questionId\":\"3\",\"response\":\"true\",\"responseType\":\"bool\"}],\"platform\":\"mobile\",\"vitalSign\":\"body_weight\"}],\"questionnaire\":[{\"questionId\":\"22\",\"response\":\"true\",\"responseType\":\"bool\"},{\"questionId\":\"23\",\"response\":\"true\",\"responseType\":\"bool\"},{\"questionId\":\"24\",\"response\":\"true\",\"responseType\":\"bool\"},{\"questionId\":\"21\",\"response\":\"true\",\"responseType\":\"bool\"},{\"questionId\":\"1\",\"response\":\"false\",\"responseType\":\"bool\"},{\"questionId\":\"1000\",\"response\":\"test patietn note 1\",\"responseType\":\"bool\"}],\"platform\":\"mobile\",\"sessionId\":\"888cb4c8-0aa8-46c0-80c4-78d6955cf13c\"}"
        var i = AtomicInteger(0)
        return Observable.interval(5, TimeUnit.SECONDS)
            .takeUntil { i.getAndIncrement() > 10 }
            .flatMapSingle {
                Single.fromCallable {
                    val timeStamp = System.currentTimeMillis()
                    val payload = GsonProvider.get()
                        .fromJson(dmpData, PayloadToApiSubmit::class.java)
                    // Each payload gets a new random session id, the current submission time and
                    // the signed-in user's id; its first vital sign gets a random value from 60 to
                    // 69 and the mock device's hwid and model.
                    payload.sessionId = UUID.randomUUID().toString()
                    payload.submissionTime = timeStamp
                    payload.patientId = userAuth.userId()
                    (payload.vitalSigns[0] as VitalSignInfo).value = Random.nextInt(60,70)
                    (payload.vitalSigns[0] as VitalSignInfo).hwid = mockDevice.hwIdentifier.toString()
                    (payload.vitalSigns[0] as VitalSignInfo).deviceModel = mockDevice.model
                    payload
                }
            }
            .flatMapSingle {
                phoneLineService.publishDmpLog(it)
            }.ignoreElements()
    }

    /**
     * Room's RxJava Single emits EmptyResultSetException when the query finds no row, so that case
     * inserts the mock device; any other error fails the test before anything is sent.
     */
    private fun ensurePrerequisites(): Completable {
        // check for mockDevice exist
        return deviceRepository
            .getDeviceByHwid(mockHwid)
            .subscribeOn(Schedulers.io())
            .ignoreElement()
            .onErrorResumeNext {
                if (it is EmptyResultSetException) {
                    // add new mockDevice if not exist
                    deviceRepository.addNewDevice(mockDevice).ignoreElement()
                } else {
                    Completable.error(it)
                }
            }
    }

    /**
     * Runs apart from the test chain and is held in compositeDisposable, so it still runs after
     * the test's own subscriber is gone.
     */
    private fun cleanUpTest() {
        val cleanUpDisposable = deviceRepository.removeDevice(mockHwid)
            .subscribeOn(Schedulers.io())
            .subscribe({},{Timber.i("clean up test success")})
        compositeDisposable.add(cleanUpDisposable)
    }

    /**
     * Nothing runs until the caller subscribes; the testing flag is set on subscription, before
     * the device lookup starts.
     */
    fun testPhoneLine(): Completable {

        return ensurePrerequisites()
            .doOnSubscribe { _testingPhoneLine.postValue(true) }
            .andThen(Completable.defer { testSubmitVitalSigns() })
            .andThen(Completable.defer { testSubmitDMP() })
            .doFinally {
                cleanUpTest()
                _testingPhoneLine.postValue(false)
            }
    }

}
