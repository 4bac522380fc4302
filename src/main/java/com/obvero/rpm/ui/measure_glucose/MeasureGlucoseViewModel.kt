/*
 * Runs a glucose-meter measurement. If the device is not bonded, it first waits and bonds it, then
 * syncs with the device and passes each reading through a reactive chain. The chain builds a
 * record, drops readings that are already stored or invalid, stores the rest, publishes a log and
 * moves the last-sync time forward. The start timestamp set at each start is shared across retries
 * and decides the meal relation and whether a reading is shown as the current result. Failures go
 * through a retry policy driven by retryTime, and every subscription is added to
 * disposablesWhenStopMeasure so that stopping cancels it.
 */
package com.obvero.rpm.ui.measure_glucose

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BloodGlucose
import com.obvero.omh.schema.GlucoseMetaData
import com.obvero.rpm.R
import com.obvero.rpm.ble.IDLBluetoothRepository
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.GlucoseRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.devices.device_api.glucose.ErrorMessage
import com.obvero.rpm.devices.device_api.glucose.IGlucoseDevice
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_base_component.MeasuringState
import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

class MeasureGlucoseViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    userAuth: UserAuth,
    val glucoseRepository: GlucoseRepository,
    mqttService: MqttService,
    bleRepository: IDLBluetoothRepository
) : MeasureBaseViewModel(context, repository, userAuth, bleRepository, mqttService) {

    /**
     * startMeasure resets this on each start, while sendStartMeasureCMD only creates it when null,
     * so retries keep the original start time.
     */
    var startTimestamp: AtomicLong? = null
    /**
     * Used as the meal relation for readings taken after the start timestamp; older readings take
     * the meal context the device reported instead.
     */
    var mealRel: String = ""
    private val sleepRel: String = "on waking"
    var measureReceivingData: MutableLiveData<Boolean> = MutableLiveData()
    var measureDataResponse: MutableLiveData<BloodGlucose> = MutableLiveData()
    /**
     * Counts failed attempts since the last startMeasure; onMeasureProcessError increments it and
     * picks the retry strategy from its value.
     */
    var retryTime = AtomicInteger(0)
    private fun initStartTimestamp() {
        startTimestamp = AtomicLong(System.currentTimeMillis())
    }

    override fun onDeviceReady(mDevice: HealthDevice) {

    }

    @Suppress("Unchecked_Cast")
    private fun sendStartMeasureCMD() {

        onStartMeasureSuccess()
        if (startTimestamp == null) {
            initStartTimestamp()
        }
        // Local copy, so lastSync only moves forward during this sync, even when readings arrive
        // out of time order.
        val lastSyncAtomicLong = AtomicLong(mDevice!!.lastSync)
        val pairedAt = mDevice!!.pairedAt

        // Each reading the device emits passes through these steps in order: build the record,
        // drop it if already stored, drop it if invalid, store it, then log and publish it.
        val disposable = (iDevice as IGlucoseDevice).syncAndMeasureGlucose(startTimestamp!!.get())
            .subscribeOn(Schedulers.io())
            .map { readings ->
                val measureTime = readings.time
                val bloodGlucose =
                    RecordBuilder.createGlucose(readings.mgdl.toFloat(), measureTime).apply {
                        this.metadata = (
                            GlucoseMetaData(
                                HardwareMapper.getSpecimenSource(mDevice!!.model),
                                if (measureTime > startTimestamp!!.get()) {
                                    mealRel
                                } else {
                                    readings.contextReading?.meal
                                },
                                sleepRel
                            )
                        )
                    }
                bloodGlucose
            }.flatMapSingle { bloodGlucose ->
                glucoseRepository.isGlucoseStored(mDevice!!, bloodGlucose).map {
                    // Pairs the record with its stored flag so the next filter can drop duplicates
                    // that a repeated sync sends again.
                    return@map Pair(bloodGlucose, it)
                }
            }.filter { bloodAndStored ->
                //only get unsaved readings
                !bloodAndStored.second
            }.map { bloodGlucose ->
                return@map bloodGlucose.first
            }
            .filter { bloodGlucose ->

                //filter measure result and saved to database
                val isTimeFrameValid =
                    bloodGlucose.effectiveTimeFrame?.time!! >= pairedAt &&
                            bloodGlucose.effectiveTimeFrame != null && bloodGlucose.glucose.value != -1
                // Keeps only readings taken at or after pairing whose value is not -1.
                return@filter isTimeFrameValid

            }.flatMapSingle { bloodGlucose ->

                val glucoseRecordStored = glucoseRepository.storeGlucoseRecord(
                    mDevice!!,
                    bloodGlucose
                )

                // Emits the same record once the store completes, so the later steps work on the
                // stored reading.
                glucoseRecordStored.map {
                    return@map bloodGlucose
                }

            }
            .map { bloodGlucose ->
                val log = LoggingService.generateBasic(mDevice!!, userAuth)

                // If generateBasic returns null, the reading is neither published nor counted
                // toward lastSync.
                log?.let {
                    it.bloodGlucose = bloodGlucose

                    val measureTime = bloodGlucose.effectiveTimeFrame!!.time

                    it.measureTime = measureTime

                    //transmit to broker

                    publishPatientLog(it)

                    // With lastSync at 5000, readings at 6000 and then 5500 save 6000 once; 5500
                    // is skipped because it is not newer.
                    if (measureTime > lastSyncAtomicLong.get()) {
                        saveLastSync(mDevice!!, measureTime)
                        lastSyncAtomicLong.set(measureTime)
                    }
                }

                return@map bloodGlucose

            }
            .doFinally {
                // doFinally runs on completion, on error and on dispose, so the log is sent after
                // every attempt.
                onMeasureSuccessSendLog()
            }.subscribe({ bloodGlucose ->
                measureReceivingData.postValue(true)
                val measureTime = bloodGlucose.effectiveTimeFrame!!.time
                // A reading that gets through clears any error left over from an earlier failed
                // attempt.
                updateMeasureError(null)
                // older readings outside the waiting window are not shown as the current result
                if (abs(measureTime - startTimestamp!!.get()) >= WAITING_TIME &&
                    measureTime <= startTimestamp!!.get()
                ) {
                    // WAITING_TIME is 60000 ms, so with a start time of 100000, a reading at 30000
                    // is stored but not shown, while one at 50000 or later is shown.
                    return@subscribe
                }
                measureDataResponse.postValue(bloodGlucose)
                // The first reading shown ends the measurement.
                stopMeasure()
            }, { err ->
                onMeasureProcessError(err)
            })

        // Added here so that stopping the measurement disposes the running sync.
        disposablesWhenStopMeasure.add(disposable)
    }

    /**
     * update timestamp in local db and viewModel
     */
    fun saveLastSync(mDevice: HealthDevice, timestamp: Long) {
        // Fire-and-forget on the io scheduler; neither the result nor any error is observed.
        updateLastSync(mDevice.hwid, timestamp)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun startMeasure() {

        updateMeasureState(MeasuringState.START)
        updateMeasureError(null)
        // Each new measurement gets a fresh start time and a zero retry count, so earlier attempts
        // don't carry over.
        initStartTimestamp()
        retryTime.set(0)
        // A bonded device syncs at once; any other device goes through bonding first.
        if ((iDevice as IGlucoseDevice).alreadyBonded()) {

            //connection directly
            sendStartMeasureCMD()
        } else {

            //device required to pair
            bondBeforeStartMeasure()
        }
    }

    fun retry() {
        // Restarts the sync without resetting the start timestamp or the retry count.
        sendStartMeasureCMD()
    }

    private fun bondBeforeStartMeasure() {
        updateMeasureState(MeasuringState.PAIRING)
        // This message is posted as soon as pairing begins, before the bond attempt.
        errorMessage.postValue(mContext.get()?.getString(R.string.cannot_pair_device))

        // Waits 10 seconds before calling bond, then handles the result on the main thread.
        val disposable = Single.just(1)
            .delay(10, TimeUnit.SECONDS)
            .flatMapCompletable {
                return@flatMapCompletable (iDevice as IGlucoseDevice).bond()
                    .subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateMeasureState(MeasuringState.PAIR_COMPLETED)

                // After a successful bond, the measurement continues as it would for a device that
                // was already bonded.
                sendStartMeasureCMD()

            }, {
                //bonding failed
                updateMeasureState(MeasuringState.STOP)
                // A failed bond stops the measurement with a pairing-required message, without
                // going through the retry policy.
                errorMessage.postValue(mContext.get()?.getString(R.string.device_pairing_required))
            })

        disposablesWhenStopMeasure.add(disposable)
    }

    /**
     * Get correspond error message, when ts is [BleDisconnectedException] also get the [BluetoothGatt.GATT_CONN_TERMINATE_PEER_USER] error code to show correspond message
     */
    private fun getDisplayErrorString(ts: Throwable): Int {
        val resId: Int

        // Disconnects are matched by exception type and state. States 0x13 and 0x16 both give
        // pairing required, and any other disconnect gives a timeout.
        resId = if (ts is BleDisconnectedException &&
            (ts as BleDisconnectedException).state == GATT_CONN_TERMINATE_PEER_USER
        ) {
            R.string.device_pairing_required

        } else if (ts is BleDisconnectedException &&
            (ts as BleDisconnectedException).state == GATT_CONN_TERMINATE_LOCAL_HOST
        ) {
            R.string.device_pairing_required

        } else if (ts is BleDisconnectedException) {
            R.string.connection_timeout
        } else if (ts is BleCharacteristicNotFoundException) {
            R.string.connection_to_device_failed
        } else if (ts.message.equals(ErrorMessage.NO_SIGNAL_DETECTED.message, true)) {
            R.string.no_signal_detected
        } else if (ts.message.equals(ErrorMessage.DEVICE_PAIRING_REQUIRED.message, true)) {
            R.string.device_pairing_required
        } else if (ts.message.equals(ErrorMessage.UN_EXP.message, true)) {
            R.string.unexpected_error
        } else if (ts.message.equals(ErrorMessage.DEVICE_TIMEOUT.message, true)) {
            R.string.device_timeout
        } else {
            R.string.measure_cancelled
        }

        return resId
    }

    /**
     * process error during measure
     */
    private fun onMeasureProcessError(ts: Throwable) {
        //stop measure and show error if retry timeout
        // have 3 cases here:
        // 1: retry silently up to 3 times
        // 2: restart ble and retry on the 4th and 5th failure
        // 3: otherwise stop measure and show error
        retryTime.incrementAndGet()

        // Failures 1 to 3 show the error and retry after 2 s, failures 4 and 5 restart Bluetooth
        // before retrying, and the 6th stops the measurement.
        if (retryTime.get() <= 3) {
            updateMeasureError(ts)
            Timber.i("retry strategy: silent %d", retryTime.get())
            // Added to the stop-measure disposables so that stopping during the 2 s wait cancels
            // the retry.
            disposablesWhenStopMeasure.add(Single.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe { it, error ->
                    if (error != null) return@subscribe
                    retry()
                })

        } else if (retryTime.get() <= 5) {
            Timber.i("retry strategy: restart ble %d", retryTime.get())
            // If the restart fails, its error is shown in place of the original one.
            restartBleAndRetry { throwable ->
                if (throwable != null) {
                    stopMeasureAndShowError(throwable)
                } else {
                    retry()
                }
            }
        } else {
            Timber.i("retry strategy: stop measure %d", retryTime.get())
            stopMeasureAndShowError(ts)
        }
    }

    /**
     * stop data transmission, show error and update measure state to stop
     */
    private fun stopMeasureAndShowError(throwable: Throwable) {
        updateMeasureError(throwable)

        // Clearing cancels the running sync, any pending retry timer and any bonding in progress.
        disposablesWhenStopMeasure.clear()
        measureState.postValue(MeasuringState.STOP)
    }

    /**
     * Turns the throwable into a localized string; if the context is gone, a null message is
     * passed on.
     */
    override fun updateMeasureError(error: Throwable) {
        val errorMsg = mContext.get()?.getString(getDisplayErrorString(error))
        super.updateMeasureError(errorMsg)
    }

    companion object {

        /**
         * defined by BluetoothGatt
         */
        private const val GATT_CONN_TERMINATE_PEER_USER = 0x13
        private const val GATT_CONN_TERMINATE_LOCAL_HOST = 0x16

        /**
         * 60 seconds in milliseconds: how long before the start timestamp a reading can be taken
         * and still be shown as the result.
         */
        private const val WAITING_TIME = 60000L
    }
}
