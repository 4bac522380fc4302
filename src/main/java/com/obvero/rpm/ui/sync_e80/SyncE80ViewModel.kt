/*
 * Pulls stored measurements from a band device over Bluetooth, turns each into a PatientLog,
 * publishes it and advances the device's last-sync time, then reports the outcome through
 * LiveData. Once device data arrives, onDeviceDataReceive starts syncHistory, which runs measure
 * under a per-device Bluetooth lock and splits the records into those taken after pairing and
 * those taken before. Post-pairing records are synced first. If pre-pairing records exist and the
 * device's askToSyncOldData is nonzero, the UI is asked to confirm, and answerConfirm then syncs
 * them or finishes. The record lists and _recordSync are shared state, cleared at the start of
 * each sync.
 */
package com.obvero.rpm.ui.sync_e80

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.device_api.band.IBandDevice
import com.obvero.rpm.devices.hardware.IHardware
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.bluetooth.BluetoothState
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.BandMeasureService
import com.obvero.rpm.ui.measure_base_component.DeviceMqttViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * mDevice, iDevice and mHardware come from DeviceMqttViewModel and are dereferenced with !!
 * throughout, so the sync methods must only run after initData has loaded a device.
 */
class SyncE80ViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    mqttService: MqttService,
    var sharedPrefs: SharedPrefs,
    var userAuth: UserAuth,
) : DeviceMqttViewModel(context, mqttService, repository) {

    companion object {
        const val TAG = "SyncE80ViewModel"
        /**
         * When true, measure reads the sample records from fakeData instead of the band.
         */
        const val isFake = false
    }

    var isForceSync = false

    /**
     * Holds the records synced in the current pass; postRecordLog sorts this list and posts it to
     * recordSync.
     */
    private val _recordSync = mutableListOf<PatientLog>()
    var recordSync: MutableLiveData<List<PatientLog>> = MutableLiveData()
    /**
     * Posts true with a null throwable on success, or false with the error; isSync is reset to
     * false in both cases.
     */
    var syncResult: MutableLiveData<Pair<Boolean, Throwable?>> = MutableLiveData()

    /**
     * Carries the device's pairedAt time when the user must decide whether to sync records from
     * before pairing.
     */
    var askConfirmSyncAll: SingleLiveEvent<Long> = SingleLiveEvent()

    var deviceReady: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val hardwareObservable = MutableLiveData<IHardware>()
    val deviceObservable = MutableLiveData<HealthDevice>()
    var isSync: MutableLiveData<Boolean> = MutableLiveData(false)

    var compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Called once the device record is available: it posts the hardware and device, signals
     * readiness, then starts syncing right away.
     */
    override fun onDeviceDataReceive(device: HealthDevice) {
        hardwareObservable.postValue(mHardware)
        deviceObservable.postValue(device)
        deviceReady.postValue(true)
        syncHistory()
    }

    fun initData(hwId: String, isForceSync: Boolean) {
        this.isForceSync = isForceSync
        getDevice(hwId) { }
    }

    fun syncHistory() {
        // Cleared first so records from an earlier run are not synced again, since measure fills
        // normalRecord and oldDataRecord as side effects.
        _recordSync.clear()
        normalRecord.clear()
        oldDataRecord.clear()
        val subscriber = measure()
            .subscribeOn(Schedulers.io())
            .toSingleDefault(1)
            .flatMapObservable {
                // Runs only after measure completes, so normalRecord is already full; the 1 from
                // toSingleDefault is ignored.
                syncHistoryWithData(normalRecord)
            }
            .subscribe(
                {
                    _recordSync.add(it)
                },
                {
                    handleError(it)
                },
                {
                    // Records are posted first, then either the old-data prompt is raised or
                    // success is reported.
                    postRecordLog()
                    if (oldDataRecord.isNotEmpty()) {
                        askToSyncOldData()
                    } else {
                        handleSuccess()
                    }
                }
            )
        compositeDisposable.add(subscriber)
    }

    private fun askToSyncOldData() {
        // A zero flag skips the prompt and reports success, which leaves the pre-pairing records
        // unsynced.
        if (mDevice!!.askToSyncOldData != 0) {
            askConfirmSyncAll.postValue(mDevice!!.pairedAt)
        } else {
            handleSuccess()
        }
    }

    private fun postRecordLog() {
        // Sorting by timestamp then type, then reversing, puts the newest first. For example,
        // timestamps 10, 30, 20 end up as 30, 20, 10, and ties are left in descending type.
        _recordSync.sortWith(compareBy<PatientLog>({ it.timestamp }, { it.type }))
        _recordSync.reverse()
        recordSync.postValue(_recordSync)
    }

    private fun syncOldDataHistory() {
        _recordSync.clear()
        // Syncs only the pre-pairing records gathered by the last measure; completion posts them
        // and reports success.
        val subscriber = syncHistoryWithData(oldDataRecord)
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .doOnError { handleError(it) }
            .doOnComplete {
                postRecordLog()
                handleSuccess()
            }
            .subscribe(
                {
                    // _recordSync is cleared before this sync, so only the old records are
                    // posted.
                    _recordSync.add(it)
                },
                {
                    handleError(it)
                }
            )
        compositeDisposable.add(subscriber)
    }

    private fun handleError(throwable: Throwable) {
        isSync.postValue(false)
        syncResult.postValue(Pair(false, throwable))
    }

    private fun handleSuccess() {
        isSync.postValue(false)
        syncResult.postValue(Pair(true, null))
    }

    /**
     * The answer is stored through the repository before acting; 1 syncs the old records, and any
     * other value ends with success.
     */
    fun answerConfirm(answer: Int) {
        viewModelScope.launch {
            repository.updateAskToSyncOldData(mDevice!!.hwid, answer)
            if (answer == 1) {
                syncOldDataHistory()
            } else {
                handleSuccess()
            }
        }
    }

    /**
     * Each log is published and then lastSync is set to the larger of the current lastSync and the
     * log's measureTime, so lastSync never moves backward. For example, with lastSync 5000 and
     * measureTime 3000 it stays 5000, and a null measureTime counts as 0.
     */
    private fun syncHistoryWithData(listSync: List<PatientLog>): Observable<PatientLog> =
        Single.just(listSync)
            .flatMapObservable { Observable.fromIterable(it) }
            .subscribeOn(Schedulers.io())
            .flatMapSingle {
                // The value returned by publishPatientLog is discarded, and the same log is passed
                // on.
                publishPatientLog(it)
                Single.just(it)
            }
            .flatMapSingle { patientLog ->
                val now = maxOf(mDevice!!.lastSync, patientLog.measureTime ?: 0L)
                repository
                    .updateLastSync(mDevice!!.hwid, now)
                    .map { mDevice!!.lastSync = now; patientLog }
            }


    /**
     * Both lists are filled by measure: normalRecord for records taken after pairing, and
     * oldDataRecord for the rest.
     */
    val normalRecord = arrayListOf<PatientLog>()
    private val oldDataRecord = arrayListOf<PatientLog>()

    fun measure(): Completable {
        Timber.tag(TAG).d("Start Measure")
        isSync.postValue(true)
        // Read once before measuring, so the filter and the split below use the values from the
        // start of the sync.
        val lastSync = mDevice!!.lastSync
        val pairedAt = mDevice!!.pairedAt

        // When the lock for this hwid is not acquired, nothing is measured and a failed
        // Completable is returned. syncHistory then reports the error.
        if (!BluetoothState.tryToAcquire(
                mDevice!!.hwid,
                2,
                180000L
            )
        ) {
            Timber.tag(TAG).d("Device busy")
            return Completable.error(IllegalStateException("Device busy"))
        }

        // Captured once, so every record from this measure gets the same time in toPatientLog.
        val currentTime = System.currentTimeMillis()

        return ((if (isFake) fakeData() else (iDevice as IBandDevice).measure())
            .subscribeOn(Schedulers.io())
            .doFinally {
                // The lock is released whether the device measure completes, fails or is disposed.
                BluetoothState.unlock(mDevice!!, 2L)
            }
            .filter {
                val isValid = MeasureRecord.isValid(it)
                Timber.tag(TAG)
                    .d("measure item filter %s - %s", it, isValid)
                // A record is kept if either end is after lastSync, so one that overlaps lastSync
                // is resynced. For example, with lastSync 1000, a record from 900 to 1100 passes.
                isValid && (it.from > lastSync || it.to > lastSync)
            }
            .doOnNext {
                // Each record that passes the filter resets measure_failed_count to 0.
                sharedPrefs.put("measure_failed_count", 0)
            }
            .map {
                val patientRecord =
                    BandMeasureService.toPatientLog(it, mDevice!!, userAuth, currentTime)
                // Records taken before the device was paired are kept apart until the user confirms syncing them
                if (it.from >= pairedAt && it.to >= pairedAt) {
                    // Both ends must be at or after pairedAt. For example, with pairedAt 1000, a
                    // record from 990 to 1010 goes to oldDataRecord.
                    normalRecord.add(patientRecord)
                } else {
                    oldDataRecord.add(patientRecord)
                }
                // The emitted logs are dropped by ignoreElements, so callers read the two lists
                // instead.
                patientRecord
            }
            .doOnError {
                Timber.tag(TAG).w("Failed: %s", it.message)
            }
            .ignoreElements())
    }

    /**
     * Builds three rounds of records. Each round has a heart-rate record, a SpO2 record with other
     * vitals, and a blood-pressure record, each spanning 10000 ms, with their ends 50000 ms apart.
     * Rounds start 50 minutes apart, so if the first heart record ends at T, its blood-pressure
     * record ends at T+100000 and the next heart record ends at T+3000000.
     */
    private fun fakeData(): Observable<MeasureRecord> {
        val listDataSample = mutableListOf<MeasureRecord>()
        // The start is 12:00:05 AM today, moved four days ahead and then back five minutes, which
        // gives 11:55:05 PM three days ahead; milliseconds are kept from the current time.
        val defaultMeasureTimeTest = Calendar.getInstance().apply {
            set(Calendar.HOUR, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 5)
            set(Calendar.AM_PM, Calendar.AM)
            add(Calendar.DAY_OF_MONTH, 4)
            add(Calendar.MINUTE, -5)
        }
        val recordTime = 10000L
        val timeOffset = 50000L
        repeat(3) {
            MeasureRecord.init().let { bpmRecord ->
                val heartTime = defaultMeasureTimeTest.timeInMillis
                bpmRecord.apply {
                    this.heartRate = 87
                    this.to = heartTime
                    this.from = heartTime - recordTime
                }
                listDataSample.add(bpmRecord)
                val spo2Time = heartTime + timeOffset
                MeasureRecord.init().let { spo2Record ->
                    spo2Record.to = spo2Time
                    spo2Record.from = spo2Time - recordTime
                    spo2Record.bloodOxygen = 90
                    spo2Record.to = spo2Time
                    spo2Record.bodyThermal = 100f
                    spo2Record.rr = 10f
                    spo2Record.hrv = 10f
                    spo2Record.step = 100
                    listDataSample.add(spo2Record)
                }

                val bpTime = spo2Time + timeOffset
                MeasureRecord.init().let { bpRecord ->
                    bpRecord.to = bpTime
                    bpRecord.from = bpTime - recordTime
                    bpRecord.systolic = 90
                    bpRecord.diastolic = 110
                    listDataSample.add(bpRecord)
                }
                defaultMeasureTimeTest.add(Calendar.MINUTE, 50)
            }
        }

        return Observable.fromIterable(listDataSample)
    }
}
