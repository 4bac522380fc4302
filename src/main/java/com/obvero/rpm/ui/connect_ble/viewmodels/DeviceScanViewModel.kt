/*
 * Scans for supported BLE health devices and then runs device setup, server registration and
 * history sync, reporting each outcome through LiveData. A scan streams results from rxBleClient
 * through DeviceModelDetector and an optional model match, and posts each built HealthDevice to
 * scanResponse. Timeouts and BLE scan failures become either a retry signal or an ERROR stage with
 * a message. Scan work lives in scanDisposable, which is cleared before each new scan, on stop and
 * in onCleared; setup and sync work lives in disposables. silentRetryCount is shared by
 * scanDevices and resetRetryCount.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.RegisterDeviceResponse
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.devices.DeviceModelDetector
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.exceptions.RetryableException
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.bluetooth.BluStateLiveData
import com.obvero.rpm.helper.waitForFirstRecord
import com.obvero.rpm.helper.waitForNextRecord
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.exceptions.BleScanException
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

class DeviceScanViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val rxBleClient: RxBleClient,
    val repository: HealthDeviceRepository,
    val userAuth: UserAuth,
    val appRepository: AppRepository,
) :
    ViewModel() {
    /**
     * Set only by registerDevice, before setup starts, so it still holds the device if setup or
     * registration fails.
     */
    var selectedDevice: HealthDevice? = null
        private set

    companion object {
        /**
         * Example: getAndIncrement returns 0 to 3 for the first four timeouts, which pass the
         * check and are retried; the fifth returns 4 and is reported as an error until
         * resetRetryCount is called.
         */
        private const val MAX_RETRY_TIME = 4
        /**
         * Low-latency mode with first-match callbacks, so each device is reported when first seen
         * rather than on every advertisement.
         */
        private val scanSettings: ScanSettings =
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setCallbackType(
                ScanSettings.CALLBACK_TYPE_FIRST_MATCH
            ).build()
        /**
         * An empty filter matches every device, so the support check is done in the stream.
         */
        private val scanFilter: ScanFilter =
            ScanFilter.Builder().build()
    }

    enum class ScanStage {
        INIT,               // Initial state, Default is INIT
        SCANNING,           // Scanning
        STOP,               // Manual Stop from User
        ERROR,              // Error state
    }

    /**
     * Holds setup and sync streams; only onCleared clears it, so these outlive a stopped scan.
     */
    val disposables = CompositeDisposable()
    val bluetoothState: BluStateLiveData by lazy { BluStateLiveData(context) }
    /**
     * Each accepted scan result overwrites the last one; postValue is used because results arrive
     * on the io scheduler.
     */
    var scanResponse: MutableLiveData<HealthDevice?> = MutableLiveData(null)
    var retrySignal: MutableLiveData<Boolean> = MutableLiveData()
    var exception: SingleLiveEvent<Throwable?> = SingleLiveEvent(null)
    var addDeviceResponse = SingleLiveEvent<Response<RegisterDeviceResponse>>()
    var haveLogDataResponse: MutableLiveData<Pair<HealthDevice, Any>?> = MutableLiveData(null)
    var loading: SingleLiveEvent<Boolean> = SingleLiveEvent(false)
    /**
     * Used only to look up an error string; if the context has been collected, setError receives
     * null.
     */
    private var contextWeak = WeakReference(context)
    private var scanDisposable = CompositeDisposable()

    val scanStage = SingleLiveEvent(ScanStage.INIT)
    /**
     * Atomic because the scan error path increments it on an Rx thread while resetRetryCount may
     * run on another.
     */
    private val silentRetryCount = AtomicInteger(0)

    val bluPermissions: Array<String>
        get() = rxBleClient.recommendedScanRuntimePermissions

    fun insert(healthDevice: HealthDevice): Single<Long> {
        return repository.insert(healthDevice)
    }

    /**
     * Disposing both containers stops pending posts to LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        scanDisposable.clear()
        disposables.clear()
        super.onCleared()
    }

    /**
     * Disposing the scan means no later error callback can overwrite the STOP stage.
     */
    fun stopScanDevices() {
        scanStage.postValue(ScanStage.STOP)
        scanDisposable.clear()
    }

    /**
     * Leaves scanStage unchanged, so it stays SCANNING.
     */
    fun stopScanDevicesSilently() {
        scanDisposable.clear()
    }

    fun scanDevices(filterModel: String? = null) {
        Timber.i("start scan ble devices")
        // Keeps at most one scan subscription alive at a time.
        scanDisposable.clear()
        val disposable = rxBleClient.scanBleDevices(scanSettings, scanFilter)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                scanStage.postValue(ScanStage.SCANNING)
            }
            .filter { result -> DeviceModelDetector.isSupport(result) }
            .timeout(waitForFirstRecord(60), waitForNextRecord(20))
            .onErrorResumeNext {
                // Timeouts are retried silently a limited number of times
                if (it is TimeoutException && silentRetryCount.getAndIncrement() < MAX_RETRY_TIME) {
                    return@onErrorResumeNext Observable.error(RetryableException())
                }
                return@onErrorResumeNext Observable.error(it)
            }
            .filter { result ->
                val device = DeviceModelDetector.buildHealthDevice(result, userAuth.userId())
                // An empty or null filterModel accepts any supported model; the map below rebuilds
                // the device and depends on this non-null check for its non-null assertion.
                return@filter device != null && (filterModel.isNullOrEmpty() || device.model == filterModel)
            }
            .map { result ->
                return@map DeviceModelDetector.buildHealthDevice(result, userAuth.userId())!!
            }
            .subscribe({ scanResult ->
                scanResponse.postValue(scanResult)

            }, {
                handleScanError(it)
            })
        scanDisposable.add(disposable)
    }

    private fun handleScanError(throwable: Throwable) {
        // BleScanException is retried without using up the silent retry count.
        if (throwable is RetryableException || throwable is BleScanException) {
            Timber.d("restart scan process silently")
            retrySignal.postValue(true)
        } else {
            // A TimeoutException only gets here after the silent retry count is used up.
            if (throwable is TimeoutException) {
                setError(contextWeak.get()?.getString(R.string.scan_bluetooth_devices_error))
            } else {
                Timber.e(throwable, "scan devices error")
                // A throwable without a message produces an empty error message.
                setError(throwable.message ?: "")
            }

        }
    }

    /**
     * setup must finish within 60 seconds before addNewDevice runs; loading turns on at subscribe
     * and off in doFinally on success, error or disposal.
     */
    fun registerDevice(healthDevice: HealthDevice, iDevice: IDevice) {
        selectedDevice = healthDevice
        val disposable = iDevice.setup()
            .subscribeOn(Schedulers.io())
            .timeout(60, java.util.concurrent.TimeUnit.SECONDS)
            .doOnSubscribe { loading.postValue(true) }
            .toSingleDefault(true)
            .flatMap { repository.addNewDevice(healthDevice) }
            .doFinally { loading.postValue(false) }
            .subscribe({
                // The Retrofit response is posted without checking its HTTP status.
                addDeviceResponse.postValue(it)
            },
                {
                    // Covers setup timeouts, setup failures and registration errors alike.
                    exception.postValue(it)
                })
        disposables.add(disposable)
    }

    /**
     * Clears any earlier result first, so observers see null until the new sync finishes; no
     * timeout is applied.
     */
    fun readLogData(iDevice: IDevice, device: HealthDevice) {
        haveLogDataResponse.postValue(null)
        val disposable = iDevice.syncHistoryData()
            .subscribeOn(Schedulers.io())
            .subscribe({
                haveLogDataResponse.postValue(Pair(device, it))
            }, {
                exception.postValue(it)
                Timber.e(it, "readLogData error")
            })
        disposables.add(disposable)
    }

    /**
     * Runs in viewModelScope, so the update is cancelled if the ViewModel is cleared first.
     */
    fun storeSkipStaleFlag(hwid: String) {
        viewModelScope.launch {
            repository.updateAskToSyncOldData(hwid, 0)
        }
    }

    /**
     * The stage and the message are posted separately, so an observer may see ERROR before the
     * message arrives.
     */
    fun setError(message: String?) {
        scanStage.postValue(ScanStage.ERROR)
        errorMessage.postValue(message)
    }

    fun isBluetoothPermissionGranted(): Boolean {
        return rxBleClient.isScanRuntimePermissionGranted
    }

    /**
     * Gives the next scan a full budget of four silent timeout retries.
     */
    fun resetRetryCount() {
        return silentRetryCount.set(0)
    }

    val errorMessage: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * A null model skips the connect guide; otherwise the stored setting for that model decides.
     */
    fun isSkipConnectGuide(model: String?): Boolean {
        val deviceModel = model ?: return true
        return appRepository.isSkipConnectHelp(deviceModel)
    }
}
