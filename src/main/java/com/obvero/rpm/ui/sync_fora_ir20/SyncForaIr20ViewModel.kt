/*
 * Pulls stored temperature readings from a Fora thermometer and keeps only those that are not
 * already in the local temperature repository and are not older than the device's lastSync. It
 * splits the remaining readings by the device's pairing time. Readings from after pairing are
 * stored and published as patient logs, and they advance lastSync. Earlier readings are posted to
 * oldDataTrackList, so the screen can pass them to syncOldData or call storeSkipStaleFlag. The
 * loading, syncError and syncSuccess LiveData report progress, and mDevice is shared by every
 * step.
 */
package com.obvero.rpm.ui.sync_fora_ir20

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvero.omh.schema.BodyTemperature
import com.obvero.rpm.data.local.db.entity.BodyTemperatureRecord
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.BodyTemporatureRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.devices.device_api.thermometer.IForaThermoDevice
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.DeviceMqttViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SyncForaIr20ViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    mqttService: MqttService,
    var temperatureRepository: BodyTemporatureRepository,
    var userAuth: UserAuth
) : DeviceMqttViewModel(context, mqttService, repository) {

    companion object {
        private const val TAG = "SYNC_CONTOUR_ONE"
    }

    var loading: MutableLiveData<Boolean> = MutableLiveData(false)
    var syncSuccess: MutableLiveData<Boolean> = MutableLiveData(false)
    var syncError: MutableLiveData<Throwable?> = MutableLiveData(null)
    var oldDataTrackList: MutableLiveData<List<BodyTemperature>> = MutableLiveData()

    /**
     * One-shot signal posted each time the device reports data, just before a history sync starts.
     */
    var deviceReady: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Holds the running sync chains; syncHistory clears it first, which also disposes a
     * syncOldData chain still in progress.
     */
    val compositeDisposable = CompositeDisposable()

    fun getDataHistory(): LiveData<List<BodyTemperatureRecord>>? {
        // Returns null until a device is attached, so observers must handle a missing history.
        return if (mDevice == null) null else temperatureRepository.getAllRecord(mDevice!!)
    }

    override fun onDeviceDataReceive(device: HealthDevice) {
        deviceReady.postValue(true)
        syncHistory()
    }

    fun syncHistory() {
        Timber.i("do syncHistory START")
        // Skips a new sync while one is still flagged as loading; loading stays true until
        // finishSync or an error resets it.
        if (loading.value == true)
            return

        compositeDisposable.clear()
        loading.postValue(true)
        syncError.postValue(null)
        syncSuccess.postValue(false)

        // Requires mDevice to be set; the !! throws before any subscription is made if it is null.
        val lastSync = mDevice!!.lastSync
        val lastSyncAtomic = AtomicLong(lastSync)
        val pairedAt = mDevice!!.pairedAt
        // These holders collect the two groups while the readings stream in on an io thread.
        var oldTempDataHolder: AtomicReference<MutableList<BodyTemperature>> =
            AtomicReference(ArrayList<BodyTemperature>())
        var newTempDataHolder: AtomicReference<MutableList<BodyTemperature>> =
            AtomicReference(ArrayList<BodyTemperature>())

        compositeDisposable.add((iDevice as IForaThermoDevice).syncHistoryData()
            .subscribeOn(Schedulers.io())
            .flatMapObservable { t -> Observable.fromIterable(t) }
            .flatMapSingle {
                // isStored yields a flag per reading; pairing it with the reading lets the next
                // filter keep only readings that are not yet stored.
                temperatureRepository.isStored(mDevice!!, it).map { record -> Pair(it, record) }
            }
            .filter { it.second.not() }
            .map { it.first }
            .filter { it.effectiveTimeFrame!!.time >= lastSyncAtomic.get() }
            .map {
                // Records measured before the device was paired are held back for the user to decide on
                if (it.effectiveTimeFrame!!.time < pairedAt) {
                    val tempList = oldTempDataHolder.get()
                    tempList.add(it)
                    oldTempDataHolder.set(tempList)
                } else {
                    val tempList = newTempDataHolder.get()
                    tempList.add(it)
                    newTempDataHolder.set(tempList)
                }
                it
            }
            .ignoreElements()
            .andThen(
                Completable.defer {
                    // defer delays reading newTempDataHolder until every reading has been sorted;
                    // built eagerly, it would see the empty list and complete at once.
                    storeAndSendData(newTempDataHolder.get())
                        .doOnComplete {
                            // When pre-pairing readings exist, loading stays true and the flow
                            // waits for the user's choice instead of finishing.
                            if (oldTempDataHolder.get().size > 0) {
                                Timber.tag(TAG)
                                    .i("let user call skipOldData or syncOldData")
                                oldDataTrackList.postValue(oldTempDataHolder.get())
                            } else {
                                finishSync()
                            }
                        }
                }
            )
            .doOnComplete {
                Timber.tag(TAG).i("Process syncHistory doOnComplete")
            }
            .subscribe(
                {
                },
                {
                    // Any failure from the device read, repository or storing ends loading and
                    // exposes the error.
                    loading.postValue(false)
                    syncError.postValue(it)
                }
            )
        )
    }

    fun finishSync() {
        loading.postValue(false)
        syncSuccess.postValue(true)
    }

    fun syncOldData(list: MutableList<BodyTemperature>) {
        compositeDisposable.add(
            storeAndSendData(list)
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    println("syncOldData doOnComplete")
                    // Old readings count as handled only after they have all been stored and sent.
                    finishSync()
                }
                .subscribe(
                    {},
                    {
                        loading.postValue(false)
                        syncError.postValue(it)
                    }
                )
        )
    }

    private fun storeAndSendData(list: List<BodyTemperature>): Completable {
        Timber.i("do storeAndSendData START")
        // An empty list completes at once and leaves lastSync unchanged.
        if (list.isEmpty()) {
            return Completable.complete()
        } else {
            val lastSync = mDevice!!.lastSync
            // Tracks the largest timestamp stored in this run, starting from the device's current
            // lastSync.
            val lastSyncAtomic = AtomicLong(lastSync)
            return Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .flatMapSingle {
                    // Checks again because readings may have been stored since they were first
                    // screened.
                    temperatureRepository.isStored(mDevice!!, it).map { record -> Pair(it, record) }
                }
                .filter { it.second.not() }
                .map { it.first }
                .flatMapSingle { item -> temperatureRepository.storeRecord(mDevice!!, item).map { record -> item } }
                .map {
                    val timestamp = it.effectiveTimeFrame!!.time
                    val patientLog = LoggingService.generateBasicSyncLog(
                        mDevice,
                        userAuth,
                        timestamp
                    )!!
                    patientLog.bodyTemperature = it
                    patientLog.measureTime = timestamp

                    // Example: with lastSync 1000 and readings at 1500 then 1200, the value
                    // becomes 1500 and stays there.
                    if (timestamp > lastSyncAtomic.get()) {
                        lastSyncAtomic.set(timestamp)
                    }
                    patientLog
                }
                .flatMapSingle {
                    // The log is handed to publishPatientLog and passed on unchanged, whatever
                    // that call does.
                    publishPatientLog(it)
                    Single.just(it)
                }
                .flatMapSingle {
                    // lastSync is set to the latest record timestamp seen, on the device's clock,
                    // so the next sync skips only records measured before those already uploaded.
                    val time =  lastSyncAtomic.get()
                    // Runs once per reading with the running maximum, so in the example both
                    // writes store 1500; the in-memory device is updated only after the repository
                    // call succeeds.
                    repository.updateLastSync(mDevice!!.hwid, time)
                        .map { result ->
                            mDevice?.lastSync = time
                            it
                        }
                }
                .ignoreElements()
        }
    }

    fun storeSkipStaleFlag() {
        viewModelScope.launch {
            // Clears the ask flag on the in-memory device and in the repository, both keyed by the
            // same hwid.
            mDevice!!.askToSyncOldData = 0
            repository.updateAskToSyncOldData(mDevice!!.hwid, 0)
        }
    }
}
