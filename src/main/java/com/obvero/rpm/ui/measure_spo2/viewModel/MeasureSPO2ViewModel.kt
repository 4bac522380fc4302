/*
 * A view model for pulse-oximetry measurement. When the device is ready, it builds a
 * MeasureSPO2Repository, bridges its pleth graph stream into LiveData and records whether the
 * hardware lists a "pleth" capability. startMeasure and retry subscribe to the repository's
 * command stream and publish each result and log. Thrown errors go into an escalating retry
 * policy: a silent timer, then a BLE restart, then a stop. The model also fetches calibration
 * config and writes the collected pleth samples to a binary file; onDeviceReady must run first,
 * because measureRepository is lateinit.
 */
package com.obvero.rpm.ui.measure_spo2.viewModel

import android.content.Context
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvero.omh.schema.Point
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.model.MeasureResult
import com.obvero.rpm.data.repository.MeasureSPO2Repository
import com.obvero.rpm.devices.device_api.spo2.ISPO2Device
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository
import com.obvero.rpm.ui.calib_spo2.CalibrationConfigStatus
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.google.android.gms.common.util.ArrayUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import timber.log.Timber

class MeasureSPO2ViewModel @Inject constructor(
  @ApplicationContext context: Context,
  repository: VitalSignMeasureRepository,
  private val calibSPO2Repository: CalibSPO2Repository,
  userAuth: UserAuth,
  idlBluetoothRepository: IDLBluetoothRepository,
  mqttService: MqttService
) : MeasureBaseViewModel(
  context,
  repository,
  userAuth,
  idlBluetoothRepository,
  mqttService
) {
  /**
   * Assigned only in onDeviceReady; touching it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var measureRepository: MeasureSPO2Repository
  var isShouldSendLog = true
  /**
   * Epoch millis of the latest startMeasure call; saveData builds its file name from it, so saving
   * twice in one session reuses the same path.
   */
  var startMeasureTime = AtomicLong(0)
  var calibrationConfig = MutableLiveData<CalibrationConfigStatus>()
  var isSupportPleth = MutableLiveData<Boolean>(false)
  var measureResult = MutableLiveData<MeasureResult>()
  /**
   * Counts thrown stream errors; only startMeasure resets it, so retries and successful results do
   * not lower the count.
   */
  var retryTime = AtomicInteger(0)
  var graphStorageResult = MediatorLiveData<List<Point>>()

  override fun onDeviceReady(mDevice: HealthDevice) {
    this.measureRepository = MeasureSPO2Repository(
      iDevice as ISPO2Device,
      mDevice,
      userAuth
    )

    // listing to graph storage result:
    val pleth = measureRepository.getGraphStorageResult().toFlowable(
      BackpressureStrategy.BUFFER).toLiveData()

    // Forwards every list the repository's pleth stream emits, so observers of graphStorageResult
    // see the device graph.
    graphStorageResult.addSource(pleth) { res: List<Point> ->
      graphStorageResult.value = res
    }

    var isSupportPleth = false
    // return@forEach ends only the current lambda call, so the remaining capabilities are still
    // visited; the flag stays true either way.
    mHardware.capabilities.forEach {
      if (it.vitalSign == "pleth") {
        isSupportPleth = true
        return@forEach
      }
    }
    this.isSupportPleth.postValue(isSupportPleth)
  }

  /**
   * Resets the retry budget and start time before subscribing, so a fresh measurement gets all
   * five retries and a new file name.
   */
  override fun startMeasure() {
    retryTime.set(0)
    startMeasureTime.set(Date().time)
    updateMeasureState(MeasuringState.START)
    onStartMeasureSuccess()
    disposablesWhenStopMeasure.add(sendCMD())
  }

  /**
   * Work runs on the io scheduler; doFinally sends the success log whenever the stream completes,
   * errors or is disposed.
   */
  private fun sendCMD(): Disposable {
    return measureRepository
      .startCMD()
      .subscribeOn(Schedulers.io())
      .doFinally { onMeasureSuccessSendLog() }
      .subscribe(
        { res ->
          when {
            // An error inside the result only sets RETRY and the message; it does not reach
            // onMeasureProcessError, so it never counts toward retryTime.
            res.isError -> {
              res.error()?.let {
                updateMeasureState(MeasuringState.RETRY)
                updateMeasureError(it)
              }
            }
            else -> {
              res.response()?.let {
                @Suppress("UNCHECKED_CAST")
                var measureResult = it as MeasureResult
                generateAndSendLog(measureResult)
                updateMeasureState(MeasuringState.MEASURING)
                // The cast selects the String overload of updateMeasureError, clearing any shown
                // error.
                updateMeasureError(null as String?)
                this.measureResult.postValue(measureResult!!)
              }
            }
          }
        },
        { throwable ->
          updateMeasureState(MeasuringState.RETRY)
          // Thrown errors both display a message and enter the escalating retry policy below.
          updateMeasureError(handleMeasureErrorEvent(throwable))
          onMeasureProcessError(throwable)
        }
      )
  }

  fun retry() {
    disposablesWhenStopMeasure.add(sendCMD())
  }

  private fun generateAndSendLog(measureResult: MeasureResult) {
    var body = LoggingService.generateBasic(mDevice, userAuth)
    body?.apply {
      this.oxygenSaturation = measureResult.oxygenSaturation
      this.heartRate = measureResult.heartRate
      this.measureTime = measureResult.oxygenSaturation!!.effectiveTimeFrame.time
    }
    if (isShouldSendLog && body != null) publishPatientLog(body, false)
  }

  /**
   * Observers receive CalibrationConfigStatus(true, null, info) on success or (false, error, null)
   * on failure, posted from the io thread.
   */
  fun callApiConfig(model: String) {
    disposablesWhenStopMeasure.add(
      calibSPO2Repository.getCalibrationInfo(model)
        .subscribeOn(Schedulers.io())
        .doOnError {
          calibrationConfig.postValue(
            CalibrationConfigStatus(
              false,
              it,
              null
            )
          )
        }
        .subscribe(
          {
            calibrationConfig.postValue(
              CalibrationConfigStatus(
                true,
                null,
                it
              )
            )
          },
          {
            calibrationConfig.postValue(
              CalibrationConfigStatus(
                false,
                it,
                null
              )
            )
          }
        )
    )
  }

  /**
   * Layout, all little-endian: 1 byte 0, 1 byte version 1, 6-byte packet ID, 2-byte sample rate,
   * 4-byte sample count, then one byte per sample. The header is 14 bytes, so 500 samples give 514
   * bytes.
   */
  fun saveData(context: Context): String {
    var path = context.getExternalFilesDir(null)?.absolutePath + File.separator
    val filename = "chunk-" + startMeasureTime.get() + ".dat"
    path += filename

    var file = File(path)
    if (file.exists()) {
      val deleteResult = file.delete()
      if (deleteResult) {
        file = File(path)
      }
    }

    val magicNumber: ByteArray = ByteBuffer.allocate(1).put(0)
      .array()
    val version: ByteArray = ByteBuffer.allocate(1).put(1).array()
    // Keeps the six low bytes of the current epoch millis, which hold any time below 2^48 ms.
    val packetID: ByteArray = Date().time.let {
      val packet = ByteBuffer.allocate(8)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putLong(it)
        .array()
      Arrays.copyOfRange(packet, 0, 6)
    }
    // Samples per second come from the first capability's ts: ts 20 gives 1000/20 = 50, stored as
    // 0x32 0x00. A ts of 0 throws ArithmeticException, and empty capabilities throw
    // IndexOutOfBoundsException.
    val sampleRate: ByteArray = (1000 / mHardware.capabilities[0].ts).let {
      val timeStamp = ByteBuffer.allocate(4)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putInt(
          it
        )
        .array()
      Arrays.copyOfRange(timeStamp, 0, 2)
    }
    val orgSampleArray = getPlethListTotal()
    val rawDataSize: Int = orgSampleArray.size

    val rawSize: ByteArray = ByteBuffer.allocate(4)
      .order(ByteOrder.LITTLE_ENDIAN)
      .putInt(rawDataSize)
      .array()
    val sampleStream = FileOutputStream(file)

    // low byte of each pleth sample
    val tsArray = ByteArray(rawDataSize)
    var index = 0
    orgSampleArray.forEach {
      // Index 0 of a little-endian int is its lowest byte: a value of 300 (0x012C) is stored as
      // 0x2C.
      tsArray[index++] = ByteBuffer.allocate(4)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putInt(it.value).array()[0]
    }

    val chunks: ByteArray = ArrayUtils.concatByteArrays(
      magicNumber,
      version,
      packetID,
      sampleRate,
      rawSize,
      tsArray
    )
    // use closes the stream even if write throws.
    sampleStream.use { it.write(chunks) }
    return path
  }

  private fun getPlethListTotal(): ArrayList<Point> {
    return measureRepository.plethListTotal()
  }

  /**
   * With retryTime 1–3, wait two seconds and resend. With 4–5, restart BLE and resend, or stop if
   * the restart reports an error. From 6 on, stop with the error.
   */
  private fun onMeasureProcessError(throwable: Throwable) {
    retryTime.incrementAndGet()
    when {
      retryTime.get() <= 3 -> {
        updateMeasureError(throwable)
        Timber.i("retry strategy: silent %d", retryTime.get())
        // The timer is kept with the other stop-time disposables; retry runs only if the timer
        // finished without an error.
        disposablesWhenStopMeasure.add(
          Single.timer(2L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe { _, e ->
              if (e == null) retry()
            })
      }
      retryTime.get() <= 5 -> {
        Timber.i("retry strategy: restart ble %d", retryTime.get())
        // The callback gets null when the BLE restart succeeded, otherwise the failure.
        restartBleAndRetry {
          when {
            it == null -> retry()
            else -> stopMeasureAndShowError(it)
          }
        }
      }
      else -> {
        Timber.i("retry strategy: stop measure %d", retryTime.get())
        stopMeasureAndShowError(throwable)
      }
    }
  }

  private fun stopMeasureAndShowError(throwable: Throwable) {
    updateMeasureError(throwable)
    // Calls the base implementation directly so the base class's stop logic runs after the error
    // is shown.
    super.stopMeasure()
  }

  /**
   * Falls back to 20 when no capability is named "pleth".
   */
  fun getDevicePlethTs(): Int =
    mHardware.capabilities.firstOrNull { it.vitalSign == "pleth" }?.ts ?: 20
}
