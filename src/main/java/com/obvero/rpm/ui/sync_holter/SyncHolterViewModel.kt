/*
 * Drives the sync of Holter ECG files from a connected device and exposes its progress to the UI
 * through LiveData. fetchHolterFile first asks the file repository whether a file still needs
 * syncing, then takes it from the local cache or streams it over Bluetooth and caches it.
 * cacheAndUploadHolterFile then stores a synced record, uploads the file as a multipart form and
 * marks it as synced. Most methods dereference mDevice with !!, so a device must be set before any
 * of them run. Temperature items become patient logs that are published over MQTT after the
 * last-sync time is raised.
 */
package com.obvero.rpm.ui.sync_holter

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.file.FileRepository
import com.obvero.rpm.data.local.file.model.FileInfo
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.devices.device_api.holter.HolterEcgRecord
import com.obvero.rpm.devices.device_api.holter.IHolterDevice
import com.obvero.rpm.devices.device_api.holter.bean.UserBean
import com.obvero.rpm.devices.device_api.holter.format.TempItem
import com.obvero.rpm.exceptions.AlreadySyncedException
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.measure_base_component.DeviceMqttViewModel

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import timber.log.Timber

class SyncHolterViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    private val fileRepository: FileRepository,
    mqttService: MqttService,
    val userAuth: UserAuth,
    private val userService: RemoteUserEndpoint
) : DeviceMqttViewModel(context, mqttService, repository) {

    lateinit var hwid: String

    val successFileAlert = MutableLiveData("")
    val compositeDisposable = CompositeDisposable()

    // Live data
    var loading = MutableLiveData(false)
    var status = MutableLiveData("")
    var users = MutableLiveData<Array<UserBean>>(arrayOf())
    var usersSize = MutableLiveData(0)

    /**
     * The code posts 0 at start, 1 once device users arrive (updateUsers) and 2 when a sync begins
     * (startSyncEcg).
     */
    var stage = MutableLiveData(0) // Store the current flow stage

    /**
     * The cast throws ClassCastException if the connected device is not an IHolterDevice.
     */
    val device: IHolterDevice
        get() = iDevice as IHolterDevice

    override fun onDeviceDataReceive(device: HealthDevice) {
        Timber.i("on device data received")
    }


    /**
     * A null array is ignored and leaves the stage unchanged. postValue lets this run from a
     * background thread.
     */
    fun updateUsers(deviceUsers: Array<UserBean>?) {
        deviceUsers?.let {
            users.postValue(it)
            usersSize.postValue(it.size)
            stage.postValue(1)
        }
    }

    /**
     * Stores the transferred ecg file locally, so it acts as a cache
     */
    fun cacheTransferredFile(fileName: String, data: ByteArray): FileInfo {
        return fileRepository.storeEcgFile(mDevice!!, fileName, data)
    }

    fun syncSuccess() {
        users.postValue(arrayOf())
        usersSize.postValue(0)
    }

    /**
     * Upload the ecg file along with the user info to the server
     */
    fun uploadHolterFile(record: HolterEcgRecord): Single<HolterEcgRecord> {
        // The file part reads its bytes from record.path and sends record.timeString as the file
        // name. The optional parts added below are included only when their value is non-null.
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("hwId", mDevice!!.hwIdentifier.toString())
            .addFormDataPart("sent_date", System.currentTimeMillis().toString())
            .addFormDataPart("measuredTime", record.time.time.toString())
            .addFormDataPart("fileType", "viatom")
            .addFormDataPart("from", DeviceDetails.osName)
            .addFormDataPart(
                "file",
                record.timeString,
                File(record.path).asRequestBody("application/octet-stream".toMediaTypeOrNull())
            )

        mDevice!!.userId?.let {
            builder.addFormDataPart("patientId", it)
        }

        mDevice!!.metadata?.let {
            builder.addFormDataPart("deviceId", it)
        }

        mDevice!!.model?.let {
            builder.addFormDataPart("deviceModel", it)
        }

        userAuth.hashedToken?.let {
            builder.addFormDataPart("token", it)
        }

        val body = builder.build()

        // The map swaps the server response for the record, so later steps in the chain keep
        // receiving the record. firstOrError turns an upstream that completes with no item into a
        // NoSuchElementException error.
        return userService.uploadHolterFile(body)
            .map { record }
            .firstOrError()
    }

    fun isFileExist(fileName: String): Single<Boolean> {
        return fileRepository.isEcgFileExist(mDevice!!, fileName)
    }

    fun loadCachedFile(fileName: String): Single<FileInfo> {
        return fileRepository.loadEcgFile(mDevice!!, fileName)
    }

    /**
     * This loads the device file into the memory
     */
    fun loadBluetoothFile(fileName: String): Single<ByteArray> {
        return device.streamFile(fileName)
    }

    fun shouldSyncFile(fileName: String): Single<Boolean> {
        return fileRepository.shouldSyncFile(mDevice!!, fileName)
    }

    /**
     * The io scheduler applies to the repository call, and the record is passed through for the
     * next step.
     */
    fun markFileAsSynced(record: HolterEcgRecord): Single<HolterEcgRecord> {
        return fileRepository.markFileAsSynced(mDevice!!, record.timeString)
            .subscribeOn(Schedulers.io())
            .map { record }
    }

    fun finishAndSetStatus(msg: String) {
        loading.postValue(false)
        status.postValue(msg)
    }

    fun startAndSetStatus(msg: String) {
        loading.postValue(true)
        status.postValue(msg)
    }

    // Sync flow start statuses
    fun startSyncEcg() {
        loading.postValue(true)
        stage.postValue(2)
    }

    /**
     * The two calls post loading as true twice, post stage 2 and then post the status message.
     */
    fun startSyncWithMsg(msg: String) {
        startSyncEcg()
        startAndSetStatus(msg)
    }

    /**
     * Stores the synced Ecg file record
     */
    fun storeSyncedRecord(it: HolterEcgRecord): Single<Long> {
        return storeSyncedRecord(
            fileName = it.timeString, path = it.path
        )
    }

    private fun storeSyncedRecord(fileName: String, path: String): Single<Long> {
        return fileRepository.storeSyncedRecord(
            mDevice!!, fileName, path
        )
    }

    /**
     * Builds a patient log holding the temperature reading
     */
    fun composePatientLogFromTmp(item: TempItem): PatientLog {
        val log = LoggingService.generateBasic(mDevice!!, userAuth)!!
        // The reading's result and its date in epoch milliseconds become the log's
        // body-temperature entry.
        log.bodyTemperature = RecordBuilder.createBodyTemperature(item.result, item.date.time)

        return log
    }


    /**
     * Example: if shouldSyncFile emits false, the map throws AlreadySyncedException, the Single
     * fails and no file is read. If it emits true and the file is cached, the cached FileInfo is
     * returned. Otherwise the bytes are streamed over Bluetooth, written to the cache and returned
     * as FileInfo.
     */
    fun fetchHolterFile(fileName: String): Single<FileInfo> {
        return shouldSyncFile(fileName).subscribeOn(Schedulers.io())
            .map {
                if (!it) {
                    throw AlreadySyncedException()
                }
                it
            }
            .flatMap { isFileExist(fileName) }
            .flatMap {
                if (it) {
                    return@flatMap loadCachedFile(fileName)
                } else {
                    return@flatMap loadBluetoothFile(fileName).map { data ->
                        cacheTransferredFile(fileName, data)
                    }
                }
            }
    }

    /**
     * The steps run in order. An error at any step ends the chain, so a file is marked as synced
     * only after both the record store and the upload have succeeded.
     */
    fun cacheAndUploadHolterFile(record: HolterEcgRecord): Single<HolterEcgRecord> {
        return storeSyncedRecord(record)
            .subscribeOn(Schedulers.io())
            .flatMap { uploadHolterFile(record) }
            .flatMap { markFileAsSynced(record) }
    }

    /**
     * The value is kept for the life of this ViewModel instance and only ever rises.
     */
    private var latestMeasureTime = 0L

    /**
     * Updates the last sync and publishes the patient log to the server via MQTT
     */
    fun updateLastSyncAndPublish(log: PatientLog) {
        // Example: with latestMeasureTime 0, lastSync 1000 and measureTime 900, the result is
        // 1000. A null measureTime counts as 0.
        latestMeasureTime = maxOf(latestMeasureTime, mDevice!!.lastSync, log.measureTime ?: 0L)
        repository.updateLastSync(mDevice!!.hwid, latestMeasureTime)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
        // The log is published right away, without waiting for the last-sync update above, whose
        // result and errors are discarded by the empty handlers.
        publishPatientLog(log)
    }
}
