/*
 * Pulls stored blood pressure readings from a paired cuff, drops those already logged or outside
 * the window since the last sync, publishes each remaining reading as a patient log, and reports
 * progress through LiveData. Once onDeviceDataReceive has run, syncHistory has
 * filterDataBetweenDeviceAndRoom split new readings into normalRecord and oldDataRecord.
 * syncHistoryWithData then publishes the normal ones. Old ones follow only when forced, when the
 * stored answer is 1, or after the user accepts via askConfirmSyncAll and answerConfirm. The three
 * record lists and mDevice.lastSync are shared across these steps, and iAndesfitBP and mDevice
 * must be set before any sync starts.
 */
package com.obvero.rpm.ui.sync_bp_history

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.entity.LocalPatientLog
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.devices.device_api.bp.IAndesfitBP
import com.obvero.rpm.devices.hardware.IHardware
import com.obvero.rpm.helper.LocaleHelper
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.DeviceMqttViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch

class SyncBpmHistoryViewModel @Inject constructor(
    @param:ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    mqttService: MqttService,
    sharedPrefs: SharedPrefs,
    userAuth: UserAuth
) : DeviceMqttViewModel(context, mqttService, repository) {

    /**
     * Assigned in onDeviceDataReceive; calling syncHistory earlier throws because this lateinit is
     * read while filtering.
     */
    private lateinit var iAndesfitBP: IAndesfitBP
    /**
     * When true, readings older than pairing are synced without asking and without checking the
     * stored answer.
     */
    private var isForceSync: Boolean = false
    var userAuth: UserAuth = userAuth
    var sharedPrefs: SharedPrefs = sharedPrefs

    /**
     * Collects every reading published in the current run, across both the normal and the old-data
     * phase, for postRecordLog.
     */
    private val _recordSync = arrayListOf<BloodPressureRecord>()
    var recordSync: MutableLiveData<List<BloodPressureRecordHistory>> = MutableLiveData()
    var syncResult: MutableLiveData<Pair<SyncStatus, Throwable?>> = MutableLiveData()
    var deviceReady: SingleLiveEvent<Boolean?> = SingleLiveEvent()
    var askConfirmSyncAll: SingleLiveEvent<Pair<Boolean, Long>> = SingleLiveEvent()
    val hardwareObservable: MutableLiveData<IHardware> = MutableLiveData()
    val deviceObservable: MutableLiveData<HealthDevice> = MutableLiveData()
    var syncStatus: MutableLiveData<SyncStatus> = MutableLiveData<SyncStatus>(SyncStatus.READY)
    /**
     * -1 means no stored answer, 0 means skip old readings, 1 means sync them; set from the device
     * or from answerConfirm.
     */
    private var syncAllHistory: Int = -1
    val compositeDisposable = CompositeDisposable()
    /**
     * Readings measured at or after the device's pairedAt.
     */
    val normalRecord = arrayListOf<BloodPressureRecord>()

    /**
     * Readings measured before the device's pairedAt.
     */
    private val oldDataRecord = arrayListOf<BloodPressureRecord>()

    override fun onDeviceDataReceive(device: HealthDevice) {
        deviceReady.postValue(true)
        syncAllHistory = device.askToSyncOldData
        iAndesfitBP = iDevice as IAndesfitBP
        hardwareObservable.postValue(mHardware)
        deviceObservable.postValue(device)

        // A sync starts every time device data is delivered here.
        syncHistory()
    }

    fun initData(hwId: String, isForceSync: Boolean) {
        this.isForceSync = isForceSync
        getDevice(hwId) {}
    }

    fun syncHistory() {
        syncStatus.postValue(SyncStatus.SYNCING)
        // Cleared so a repeated run, for example from handleSyncButton, does not republish or
        // redisplay the previous run's readings.
        normalRecord.clear()
        oldDataRecord.clear()
        _recordSync.clear()

        // The split lists are only complete once filtering completes, so publishing starts in
        // doOnComplete as a separate subscription.
        compositeDisposable.add(filterDataBetweenDeviceAndRoom()
            .doOnComplete {
                // Sync records measured after pairing
                val mDisposable = syncHistoryWithData(normalRecord)
                    .subscribeOn(Schedulers.io())
                    .doOnError { t ->
                        handleError(t)
                    }
                    .doOnComplete {
                        // Posting here shows the new readings even when the old-data prompt or
                        // phase is still pending.
                        postRecordLog()
                        if (oldDataRecord.isNotEmpty()) {
                            // Example: isForceSync false and syncAllHistory -1 leads to the prompt
                            // carrying pairedAt. A stored value other than -1, 0 or 1 matches no
                            // branch and posts no final status.
                            when {
                                isForceSync -> {
                                    // sync with old data
                                    syncOldDataHistory()
                                }
                                syncAllHistory != -1 -> {
                                    when (syncAllHistory) {
                                        0 -> {
                                            // notify not sync old data
                                            handleSuccess()
                                        }
                                        1 -> {
                                            // sync with old data
                                            syncOldDataHistory()
                                        }
                                    }
                                }
                                else -> {
                                    // ask to user for sync
                                    askConfirmSyncAll.postValue(
                                        Pair(true, mDevice!!.pairedAt)
                                    )
                                }
                            }
                        } else {
                            // No readings from before pairing, so the run ends here.
                            handleSuccess()
                        }
                    }
                    .subscribe({
                        // Each published reading arrives here in emission order; the list is
                        // sorted later.
                        _recordSync.add(it)
                    },
                        { t ->
                            handleError(t)
                        })
                compositeDisposable.add(mDisposable)
            }
            .subscribe({}, { t ->
                handleError(t)
            }))

    }

    private fun postRecordLog() {
        // Sorting ascending by time, then sys, and reversing gives newest first. Equal times put
        // the higher sys first, for example 10:00 before 09:00, and 120 before 110 at the same
        // time.
        _recordSync.sortWith(compareBy({ it.time }, { it.sys }))
        _recordSync.reverse()
        // groupBy keeps keys in first-seen order, so date groups also appear newest first.
        val groupByDate = _recordSync.groupBy {
            LocaleHelper.formatTimeEEE(it.time)
        }

        val listNewData = arrayListOf<BloodPressureRecordHistory>()

        groupByDate.entries.forEach {
            // Each group yields a header row holding only the key, followed by one row per record.
            listNewData.add(BloodPressureRecordHistory(true, it.key, null))
            it.value.forEach { record ->
                listNewData.add(BloodPressureRecordHistory(false, null, record))
            }
        }

        recordSync.postValue(listNewData)
    }

    /**
     * Sync the data that has measured time < paired time
     */
    private fun syncOldDataHistory() {
        // Publishes oldDataRecord, then reposts the combined list from both phases and reports
        // success.
        compositeDisposable.add(
            syncHistoryWithData(oldDataRecord)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnError { t ->
                    handleError(t)
                }.doOnComplete {
                    postRecordLog()
                    handleSuccess()
                }.subscribe({
                    _recordSync.add(it)
                },
                    { t ->
                        handleError(t)
                    })
        )
    }

    /**
     * Sets both the plain status and the status-with-cause pair, so observers of either see the
     * failure.
     */
    private fun handleError(throwable: Throwable) {
        syncStatus.postValue(SyncStatus.SYNC_FAIL)
        syncResult.postValue(
            Pair(
                SyncStatus.SYNC_FAIL,
                throwable
            )
        )
    }

    private fun handleSuccess() {
        syncStatus.postValue(SyncStatus.SYNC_SUCCESS)
        syncResult.postValue(
            Pair(
                SyncStatus.SYNC_SUCCESS,
                null
            )
        )
    }

    fun handleSyncButton() {
        syncHistory()
    }

    /**
     * Clearing drops any sync subscriptions still running.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Answer ask confirm
     * 0: Do not sync
     * 1: Sync old data
     */
    fun answerConfirm(answer: Int) {
        // Written through the repository for this hwid, so onDeviceDataReceive reads it as
        // askToSyncOldData on later runs. Any answer other than 1 ends the run as success.
        syncAllHistory = answer
        viewModelScope.launch {
            val hwid = mDevice!!.hwid
            repository.updateAskToSyncOldData(hwid, answer)

            if (answer == 1) {
                syncOldDataHistory()
            } else {
                handleSuccess()
            }
        }
    }

    /**
     * [historySortedRoomItems] is ArrayList sorted
     */
    private fun isRecordInHistoryRoom(
        record: BloodPressureRecord,
        historySortedRoomItems: ArrayList<Long>
    ): Boolean {
        // item is in range gap time : 1 mins
        return binarySearchInGap(
            historySortedRoomItems,
            record.time,
            GAP_MEASURED_TIME_AND_SYNC_TIME
        )
    }


    /**
     * Get list History record from device
     * Get history from room
     * Filter record in range (sync time, current time]
     * Filter record is exist in History Room
     * Split records by paired time
     */
    private fun filterDataBetweenDeviceAndRoom(): Completable =
        mDevice!!.lastSync.let { syncTime ->
            val pairedTime = mDevice!!.pairedAt
            // Captured once per run; readings stamped later than this, such as from a device clock
            // running ahead, are dropped.
            val currentTime = Date().time
            // Stored log end times are loaded and sorted first, then each device reading is kept
            // only if no stored time lies within one minute of it and lastSync < time <= now.
            // Example: with lastSync 1000, a reading at exactly 1000 is excluded.
            return@let repository.getAllPatientLogByUserIdAndHardwareId(
                userAuth.userId()!!,
                mDevice!!.hwIdentifier!!
            )
                .subscribeOn(Schedulers.io())
                .map { historyItems: List<LocalPatientLog?>? ->
                    getSortTimeRecord(
                        historyItems!!
                    )
                }
                .flatMapObservable { historySortedRoomItems ->
                    iAndesfitBP.syncHistoryData()
                        .flatMapObservable { records -> Observable.fromIterable(records) }
                        .filter { record ->
                            !isRecordInHistoryRoom(
                                record,
                                historySortedRoomItems
                            ) &&
                                    record.time > syncTime &&
                                    record.time <= currentTime
                        }
                        .map { record: BloodPressureRecord ->
                            if (record.time < pairedTime) {
                                /**
                                 * Splitting happens as a side effect, in the order the device
                                 * emits readings.
                                 */
                                oldDataRecord.add(record)
                            } else {
                                normalRecord.add(record)
                            }
                            // The emitted value is discarded by ignoreElements; only completion or
                            // error matters downstream.
                            record
                        }
                }
                .ignoreElements()
        }

    /**
     * lastSync is raised before any log is published. Example: lastSync 5000 and readings at 7000
     * and 6000 give 7000. An empty list keeps 5000, and old readings below it also keep it.
     */
    private fun syncHistoryWithData(listSync: List<BloodPressureRecord>): Observable<BloodPressureRecord> =
        Single.just(listSync)
            .subscribeOn(Schedulers.io())
            .flatMap { records ->
                val time = maxOf(mDevice!!.lastSync, records.maxOfOrNull { it.time } ?: 0L)
                // The in-memory mDevice.lastSync is updated only after the repository update
                // emits.
                repository.updateLastSync(mDevice!!.hwid, time)
                    .map { mDevice!!.lastSync = time; records }
            }
            .flatMapObservable { records ->
                Observable.fromIterable(
                    records
                )
            }
            .map { record: BloodPressureRecord ->
                val updateLastTimeSyncData = record.time
                // Each reading gets its own log; a null from generateBasicSyncLog throws here and
                // ends the stream with an error.
                val log =
                    LoggingService.generateBasicSyncLog(mDevice!!, userAuth, record.time)!!
                //Add blood pressure data to LogData
                val bloodPressure = RecordBuilder.createBloodPressure(
                    record.sys,
                    record.dia,
                    record.time
                )
                //Add heart rate data to LogData
                val heartRate = RecordBuilder.createHeartRate(
                    record.pul,
                    updateLastTimeSyncData,
                    record.time
                )
                // Both the measure and end time of the log are the reading's own time, not the
                // sync time.
                log.bloodPressure = bloodPressure
                log.heartRate = heartRate
                log.endTime = record.time
                log.measureTime = record.time
                return@map Pair(log, record)

            }
            .flatMapSingle { pair: Pair<PatientLog, BloodPressureRecord> ->
                publishPatientLog(pair.first)
                // The record is emitted through Single.just regardless of what publishPatientLog
                // returns.
                Single.just(pair.second)
            }

    // sort ArrayList's Series for [isRecordInHistoryRoom] method
    private fun getSortTimeRecord(historyItems: List<LocalPatientLog?>): ArrayList<Long> {
        // Null logs and logs without endTime are skipped.
        val historySortedRoomItems: ArrayList<Long> = ArrayList()
        for (item in historyItems) {
            val endTime = item?.log?.endTime
            if (endTime != null) {
                historySortedRoomItems.add(endTime)
            }
        }
        // binarySearchInGap needs ascending order to narrow correctly.
        historySortedRoomItems.sort()
        return historySortedRoomItems
    }

    companion object {
        /**
         * 60,000 milliseconds, the tolerance used when matching device readings to stored logs.
         */
        const val GAP_MEASURED_TIME_AND_SYNC_TIME: Int = 60 * 1000 // 1 min
    }

    /**
     * The comparator treats values within gap as equal, so the search hits any element within ±gap
     * of destination. In ascending data those elements form one contiguous run. Example: [100000,
     * 200000] with destination 150000 and gap 60000 matches 100000, since the difference is 50000.
     */
    fun binarySearchInGap(source: ArrayList<Long>, destination: Long, gap: Int): Boolean {
        val comparator: Comparator<Long> =
            Comparator<Long> { o1: Long, o2: Long ->
                return@Comparator if (abs(o1 - o2) <= gap) {
                    0
                } else {
                    // Outside the gap, ordinary ordering steers the search left or right.
                    if (o1 > o2) 1 else -1
                }
            }
        // A non-negative index means some element fell within the gap.
        return source.binarySearch(destination, comparator) >= 0
    }

}
