/*
 * Drives the home screen by checking the local clock against NTP time, exposing LiveData for the
 * empty-device state and the enabled feature list, and running a Bluetooth autopilot scan. The
 * scan reads active devices and keeps those that support always-on autopilot. It then scans for
 * their addresses, drops any address still in the expiring cache, and maps each hit back to a
 * stored HealthDevice. A device that is handled is cached for the peripheral hysteresis and posted
 * through autopilotDevice. Scan subscriptions live in scanDisposables, while other work lives in
 * disposables, which onCleared disposes.
 */
package com.obvero.rpm.ui.home

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.devices.DeviceModelDetector
import com.obvero.rpm.exceptions.EmptyResultException
import com.obvero.rpm.helper.BluUtils
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.SNTPClient
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.TimedCache
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.extension.LiveDataExtension
import com.obvero.rpm.helper.rxjava.RetryWithDelay
import com.obvero.rpm.ui.peripheral_setting.PeripheralService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

class HomeViewModel @Inject constructor(
  val repository: HealthDeviceRepository,
  userAuth: UserAuth,
  dmpUserRepository: DmpUserRepository,
  private val peripheralService: PeripheralService
) : ViewModel() {
  /**
   * Stays 0 until the clock check finds drift, then carries the NTP time in millis.
   */
  val flagShowAdjustTimeWarming = SingleLiveEvent<Long>(0);
  val disposables = CompositeDisposable()
  private val _isDmpExistLive: LiveData<Boolean> =
    dmpUserRepository.isUserDmpExistLive(userAuth.userId())
  private val _isScanning = MutableLiveData<Boolean>(false)

  /**
   * Reports empty only while no clock warning is pending, and recomputes only when
   * allActiveDevices emits, not when the flag changes.
   */
  val isEmptyDeviceLive = Transformations.map(repository.allActiveDevices) {
    flagShowAdjustTimeWarming.value == 0L && it.isNullOrEmpty()
  }

  /**
   * Sets fields on FeatureItem.DMP and AUTO_PILOT in place, then keeps only HOME_FEATURES entries
   * whose enabled flag is true.
   */
  val featuresLiveData =
    LiveDataExtension.combineWith(_isDmpExistLive, _isScanning) { hasDmp, isScanning ->
      FeatureItem.DMP.apply {
        enabled = (hasDmp == true) && DeviceHelper.isSupportDMP()
      }
      FeatureItem.AUTO_PILOT.apply {
        // Shows the radar icon only while the autopilot scan is running.
        secondaryIcon = if (isScanning == true) R.raw.radar else null
      }
      FeatureConstant.HOME_FEATURES.filter { it.enabled }
    }

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }

  fun checkEnv() {
    checkTimeNtp()
      .subscribeOn(Schedulers.io())
      .subscribe({
      }, {
        Timber.e(it, "checkEnv")
      })
      .also { disposables.add(it) }
  }

  /**
   * Fetch failures that outlast the retries become false, so checkEnv's error callback is not
   * reached through this path.
   */
  private fun checkTimeNtp(): Single<Boolean> {
    return SNTPClient.fetchTime()
      .subscribeOn(Schedulers.io())
      .retryWhen(RetryWithDelay(3, 500))
      .flatMap {
        val localTime = Calendar.getInstance().timeInMillis
        val diffMillis = abs(localTime - it)
        // Local clock is 30 minutes or more away from the NTP time
        if (diffMillis >= 30 * 60000) {
          flagShowAdjustTimeWarming.postValue(it)
          return@flatMap Single.just(false)
        }

        Single.just(true)
      }
      .doOnError { Timber.e(it, "checkTimeNtp error") }
      .onErrorReturnItem(false)
  }

  /**
   * Keyed by device hwid, which the scan compares against Bluetooth addresses.
   */
  private val completedDevices =
    TimedCache.expiringEvery(1, TimeUnit.MINUTES)
  private val scanDisposables = CompositeDisposable()

  // A device is ready when it has no entry in the completed cache
  private fun isDeviceReady(device: BluetoothDevice): Boolean {
    val isInCache = completedDevices[device.address].isNullOrEmpty()
    return isInCache
  }

  /**
   * A missing match is emitted as a failed Result rather than a stream error, so one unknown
   * address does not end the scan.
   */
  private fun convertToUserDevice(macAddress: String): Single<kotlin.Result<HealthDevice>> {
    return repository.getDevices().subscribeOn(Schedulers.io()).map {
      it.find { device -> device.hwid == macAddress }
        ?.let { Result.success(it) }
        ?: Result.failure(EmptyResultException())
    }
  }

  /**
   * Caching here means the same device is filtered out of later scan hits until its entry expires.
   */
  private fun shouldNavigateMeasure(device: HealthDevice): Boolean {
    if (DeviceModelDetector.isDeviceSupportAlwaysOnAutopilot(device)) {
      cacheDevice(device)
      return true
    }
    return false
  }

  private fun cacheDevice(device: HealthDevice) {
    // For example, a hysteresis of 5 keeps the entry for 5 minutes.
    completedDevices.put(
      device.hwid,
      "device",
      peripheralService.currentHysteresis.toLong(),
      TimeUnit.MINUTES
    )
  }

  /**
   * Null ids and ids with no stored device leave the cache unchanged.
   */
  fun handleAutopilotResult(deviceId: String?) {
    if (deviceId != null) {
      convertToUserDevice(deviceId)
        .subscribeOn(Schedulers.io())
        .subscribe({ result ->
          val userDev = result.getOrNull()
          if (userDev != null) {
            cacheDevice(userDev)
          }
        }, { e ->
          Timber.tag("LDEV").w(e, "handleAutopilotResult failed for $deviceId")
        })
        .also { disposables.add(it) }
    }
  }

  fun startAutoPilotScanner(context: Context) {
    // The scanning flag turns true on subscribe, and doFinally resets it on completion, error or
    // disposal.
    repository.activeDevices
      .subscribeOn(Schedulers.newThread())
      .doOnSubscribe { _isScanning.postValue(true) }
      .map { devices ->
        devices.filter { DeviceModelDetector.isDeviceSupportAlwaysOnAutopilot(it) }.map { it.hwid }
      }
      .flatMapObservable { listDevMac ->
        BluUtils.scanDevices(context, 0, 1, listDevMac)
          .filter { isDeviceReady(it) }
          .flatMapSingle { bluDev -> convertToUserDevice(bluDev.address) }
      }
      .doFinally { _isScanning.postValue(false) }
      .subscribe({ result ->
        onDeviceDetected(result.getOrNull())
      }, { e ->
        Timber.w(e, "home autopilot scanner error")
      })
      .also { scanDisposables.add(it) }

  }

  fun stopAutopilotScanner() {
    // clear disposes the running scan but leaves the container usable, so the scanner can be
    // started again.
    scanDisposables.clear()
  }

  /**
   * Posted from a background thread, and delivered once per detection as a SingleLiveEvent.
   */
  private val _autopilotDevice = SingleLiveEvent<HealthDevice>()
  val autopilotDevice: LiveData<HealthDevice> = _autopilotDevice

  fun onDeviceDetected(userDev: HealthDevice?) {
    if (userDev != null && shouldNavigateMeasure(userDev)) {
      _autopilotDevice.postValue(userDev)
    }
  }

  /**
   * Needs both the device-level support and the background autopilot setting.
   */
  val supportAlwaysOnAutopilot: Boolean get() {
    return DeviceHelper.getSupportAlwaysOnAutopilot() && peripheralService.bgAutopilotEnable
  }
}
