/*
 * Pulls the readings stored on a connected glucose meter and turns each into a BloodGlucose
 * record. It drops readings that are already stored, then splits the rest by whether they were
 * taken before the device's pairedAt time. Readings from pairing onward are stored and published
 * at once. Earlier ones are posted to oldDataTrackList so the screen can pass them to syncOldData
 * or call storeSkipStaleFlag. Progress is reported through loading, syncSuccess and syncError. All
 * Rx work lives in one CompositeDisposable, which each new syncHistory clears and onCleared
 * disposes.
 */
package com.obvero.rpm.ui.sync_conture_one

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.BloodGlucose
import com.obvero.omh.schema.GlucoseMetaData
import com.obvero.rpm.data.local.db.entity.GlucoseRecord
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.entity.RiskRangeRecord
import com.obvero.rpm.data.local.db.repo.GlucoseRepository
import com.obvero.rpm.data.local.db.repo.RiskRangeRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.devices.device_api.glucose.IGlucoseDevice
import com.obvero.rpm.devices.hardware.HardwareMapper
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
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class SyncContureOneHistoryViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    mqttService: MqttService,
    var glucoseRepository: GlucoseRepository,
    var riskRangeRepository: RiskRangeRepository,
    var userAuth: UserAuth
) : DeviceMqttViewModel(context, mqttService, repository) {
    companion object {
        private const val TAG = "SYNC_CONTOUR_ONE"
    }

    var loading: MutableLiveData<Boolean> = MutableLiveData(false)
    var syncSuccess: MutableLiveData<Boolean> = MutableLiveData(false)
    var syncError: MutableLiveData<Throwable?> = MutableLiveData(null)
    var oldDataTrackList: MutableLiveData<MutableList<BloodGlucose>> = MutableLiveData()
    var riskRange: LiveData<List<RiskRangeRecord>> =
        riskRangeRepository.getVitalRiskRange("BLOOD_GLUCOSE")
    var deviceReady = SingleLiveEvent<Boolean>()

    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Returns null while no device is set, so callers must handle a missing history.
     */
    fun getBloodHistory(): LiveData<List<GlucoseRecord>>? {
        return mDevice?.let { glucoseRepository.getAllGlucoseRecord(it) }
    }

    /**
     * Every data notification from the device starts a full history sync, with deviceReady posted
     * first.
     */
    override fun onDeviceDataReceive(device: HealthDevice) {
        deviceReady.postValue(true)
        syncHistory()
    }

    fun syncHistory() {
        // Returns early while a sync is running, so a repeated call does not clear the
        // subscription that is still in progress.
        if (loading.value == true) {
            return
        }
        // Disposes any earlier work still held here, including a pending syncOldData, before the
        // new chain is added.
        compositeDisposable.clear()
        loading.postValue(true)
        syncError.postValue(null)
        syncSuccess.postValue(false)
        // This is the cut-off for old readings. For example, with pairedAt 1000, a reading at 900
        // is held back and a reading at 1000 is stored right away.
        val startTime = mDevice!!.pairedAt
        // Both lists are filled from inside Rx lambdas on the io scheduler. Each keeps the same
        // list instance throughout, because set only puts back the list it was given.
        val processedList = AtomicReference<MutableList<BloodGlucose>>(java.util.ArrayList())
        val notProcessedList = AtomicReference<MutableList<BloodGlucose>>(ArrayList())
        compositeDisposable.add(
            with(iDevice as IGlucoseDevice) {
                syncHistoryData()
                    .subscribeOn(Schedulers.io())
                    .flatMapObservable { Observable.fromIterable(it) }
                    .map {
                        // The meal context comes from the reading and is null when the meter
                        // recorded none. The third metadata value is the same fixed text for every
                        // reading.
                        val glucose = RecordBuilder.createGlucose(it.mgdl.toFloat(), it.time)
                        glucose.metadata = GlucoseMetaData(
                            HardwareMapper.getSpecimenSource(mDevice!!.model),
                            it.contextReading?.meal,
                            "on waking"
                        )
                        // Each built record is then checked with isGlucoseStored and kept only
                        // when that returns false, so readings already in the database go no
                        // further.
                        return@map glucose
                    }.flatMapSingle { data ->
                        glucoseRepository.isGlucoseStored(mDevice!!, data)
                            .flatMap { Single.just(it) }
                            .map { Pair(data, it) }
                    }.filter { it.second == false }
                    .map { it.first }
                    .map {
                        // Readings taken before the device was paired are held back for the user to decide on
                        if (it.effectiveTimeFrame!!.time < startTime) {
                            processedList.set(
                                processedList.get().apply { add(it) }
                            )
                        } else {
                            notProcessedList.set(
                                notProcessedList.get().apply { add(it) }
                            )
                        }
                        // The value passed on is thrown away by ignoreElements; this map exists
                        // only to sort readings into the two lists.
                        return@map it
                    }
                    .ignoreElements()
                    .andThen(Completable.defer {
                        // The call is deferred until every reading has been sorted. Called
                        // earlier, storeAndSendData would see an empty list and complete without
                        // storing anything.
                        storeAndSendData(notProcessedList.get())
                            .doOnComplete {
                                // When old readings exist, loading stays true and syncSuccess
                                // stays false until syncOldData finishes.
                                if (processedList.get().size > 0) {
                                    Timber.tag(TAG).i("let user call skipOldData or syncOldData")
                                    oldDataTrackList.postValue(processedList.get())
                                } else {
                                    finishSync()
                                }
                            }
                    })
                    .doOnComplete {
                        Timber.tag(TAG).i("Process syncHistory doOnComplete")
                    }
                    .subscribe({

                    }, {
                        // Resetting loading lets a later syncHistory call run again after a
                        // failure.
                        loading.postValue(false)
                        syncError.postValue(it)
                    })
            }
        )
    }

    fun finishSync() {
        loading.postValue(false)
        syncSuccess.postValue(true)
    }

    /**
     * This does not clear compositeDisposable, so it runs alongside whatever is already held
     * there.
     */
    fun syncOldData(list: MutableList<BloodGlucose>) {
        compositeDisposable.add(
            storeAndSendData(list)
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    println("syncOldData doOnComplete")
                    finishSync()
                }
                .subscribe({

                }, {
                    loading.postValue(false)
                    syncError.postValue(it)
                })
        )
    }

    private fun storeAndSendData(list: MutableList<BloodGlucose>): Completable {
        // An empty list completes at once, leaving lastSync unchanged in both memory and the
        // database.
        if (list.size == 0) {
            return Completable.complete()
        }

        val startTime = mDevice!!.lastSync
        // The value only moves forward. For example, starting from lastSync 500 with readings at
        // 300, 800 and 650, it ends at 800.
        val lastTimeSync = AtomicLong(startTime)

        return Observable.fromIterable(list)
            .flatMapSingle { data ->
                glucoseRepository.storeGlucoseRecord(mDevice!!, data)
                    .map { data }
            }.map { bloodGlucose ->
                val time = bloodGlucose.effectiveTimeFrame!!.time
                // The log is asserted non-null, so a null from generateBasicSyncLog fails the
                // whole chain with an exception.
                val basicLog = LoggingService.generateBasicSyncLog(mDevice, userAuth, time)!!
                basicLog.bloodGlucose = bloodGlucose
                basicLog.measureTime = time
                if (time > lastTimeSync.get()) {
                    lastTimeSync.set(time)
                }
                return@map basicLog
            }.flatMapSingle { patientLog ->
                publishPatientLog(patientLog)
                // publishPatientLog is called for its side effect, and its outcome does not hold
                // back the chain; the same log is passed on unchanged.
                Single.just(patientLog)
            }
            .ignoreElements()
            .andThen(Completable.defer {
                // Deferred so the newest time is read only after every record has been stored and
                // published.
                val time = lastTimeSync.get()
                // The in-memory device's lastSync is updated only after the database update
                // succeeds.
                repository.updateLastSync(mDevice!!.hwid, time)
                    .doOnSuccess { mDevice!!.lastSync = time }
                    .ignoreElement()
            })
    }

    fun storeSkipStaleFlag() {
        viewModelScope.launch {
            // Clears the flag on the in-memory device and saves 0 for this hwid. The coroutine is
            // cancelled along with viewModelScope.
            mDevice!!.askToSyncOldData = 0
            repository.updateAskToSyncOldData(mDevice!!.hwid, 0)
        }
    }

    override fun onCleared() {
        // Unlike clear, dispose also makes any later add dispose its argument immediately.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
