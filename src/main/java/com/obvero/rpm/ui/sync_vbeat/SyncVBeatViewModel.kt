/*
 * Runs a view model that pulls Holter ECG files from a connected device and sends them to the
 * server, reporting progress through the loading, status and stage live data. fetchHolterFile
 * first asks the file repository whether a file still needs syncing, then either reads the cached
 * copy or streams the bytes from the device and caches them. cacheAndUploadHolterFile records the
 * sync locally, uploads the file as a multipart form and then marks it synced. Every repository
 * call dereferences mDevice with !!, so a device must be set before any of these chains are
 * subscribed.
 */
package com.obvero.rpm.ui.sync_vbeat

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.file.FileRepository
import com.obvero.rpm.data.local.file.model.FileInfo
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.devices.device_api.ecg.IVBeatEcg
import com.obvero.rpm.devices.device_api.holter.HolterEcgRecord
import com.obvero.rpm.exceptions.AlreadySyncedException
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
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

/**
 * The type Sync V beat view model.
 */
class SyncVBeatViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    private val fileRepository: FileRepository,
    mqttService: MqttService,
    val userAuth: UserAuth,
    private val userService: RemoteUserEndpoint,
) : DeviceMqttViewModel(context, mqttService, repository) {

    /**
     * Being lateinit, reading this before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hwid: String

    /** Live data object for status value changes. UI may keep observing on it. */
    var status: MutableLiveData<String> = MutableLiveData("")

    /** Live data object for currently synced ecg record. UI may keep observing on it. */
    val successFileAlert = MutableLiveData("")

    /** Composite disposable to hold subscribed classes. Future/completable/observable/flowable. */
    var compositeDisposable = CompositeDisposable()

    override fun onDeviceDataReceive(device: HealthDevice) {
    }

    fun syncSuccess() {

    }

    /**
     * postValue is used so this can be called from background threads; the UI sees loading turn
     * false and the new message together on the main thread.
     */
    fun finishAndSetStatus(msg: String) {
        loading.postValue(false)
        status.postValue(msg)
    }

    fun startAndSetStatus(msg: String) {
        loading.postValue(true)
        status.postValue(msg)
    }

    var loading = MutableLiveData(false)

    /**
     * Starts at 0; startSyncEcg moves it to 2.
     */
    var stage = MutableLiveData(0)

    fun startSyncEcg() {
        loading.postValue(true)
        stage.postValue(2)
    }

    /**
     * Posts loading true twice, once through each call, then sets stage to 2 and the status to
     * msg.
     */
    fun startSyncWithMsg(msg: String) {
        startSyncEcg()
        startAndSetStatus(msg)
    }

    private fun shouldSyncFile(filename: String): Single<Boolean> {
        Timber.d("Should file sync")
        return fileRepository.shouldSyncFile(mDevice!!, filename)
    }

    private fun isFileExist(filename: String): Single<Boolean> {
        return fileRepository.isEcgFileExist(mDevice!!, filename)
    }

    private fun loadCachedFile(filename: String): Single<FileInfo> {
        return fileRepository.loadEcgFile(mDevice!!, filename)
    }

    /**
     * Goes through the device property, so it throws ClassCastException if iDevice is not an
     * IVBeatEcg.
     */
    private fun loadBluetoothFile(filename: String): Single<ByteArray> {
        return device.streamFile(filename)
    }

    /**
     * Logs the whole payload as hex before storing it, and runs synchronously on whichever thread
     * the enclosing map runs on.
     */
    private fun cacheTransferredFile(filename: String, data: ByteArray): FileInfo {
        Timber.d("filename %s", filename)
        Timber.d("data %s", StringHelper.arrToHexStr(data))
        return fileRepository.storeEcgFile(mDevice!!, filename, data)
    }

    /**
     * If shouldSyncFile gives false, the stream fails with AlreadySyncedException and nothing is
     * read. If it gives true and the file is already cached, the cached FileInfo is returned.
     * Otherwise the bytes are streamed from the device, stored, and the stored FileInfo is
     * returned. The chain is subscribed on the io scheduler.
     */
    fun fetchHolterFile(filename: String): Single<FileInfo> {
        return shouldSyncFile(filename)
            .subscribeOn(Schedulers.io())
            .map { shouldSync: Boolean ->
                Timber.d("Sync should complete %b", shouldSync)
                if (!shouldSync) {
                    throw AlreadySyncedException()
                }
                shouldSync
            }
            .flatMap {
                isFileExist(filename)
            }
            .flatMap { exist: Boolean ->
                Timber.d("File exists %b", exist)
                if (exist) {
                    loadCachedFile(filename)
                } else {
                    Timber.d("Load bluetooth file?")
                    loadBluetoothFile(filename)
                        .map {
                            Timber.d("Bluetooth")
                            cacheTransferredFile(filename, it)
                        }
                }
            }
    }

    /**
     * Uses the record's timeString as the stored file name.
     */
    private fun storeSyncedRecord(it: HolterEcgRecord): Single<Long> {
        return this.storeSyncedRecord(it.timeString, it.path)
    }

    private fun storeSyncedRecord(fileName: String, path: String): Single<Long> {
        Timber.d("Reached till here syncedRecord")
        return fileRepository.storeSyncedRecord(mDevice!!, fileName, path)
    }

    /**
     * Discards the repository's result and re-emits the same record, so callers keep the record
     * through the chain.
     */
    private fun markFileAsSynced(file: HolterEcgRecord): Single<HolterEcgRecord> {
        return fileRepository.markFileAsSynced(mDevice!!, file.timeString)
            .subscribeOn(Schedulers.io())
            .map {
                file
            }
    }

    private fun uploadHolterFile(file: HolterEcgRecord): Single<HolterEcgRecord> {
        Timber.d("Reached till upload Holter File")
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // sent_date is the current epoch milliseconds. measuredTime is taken from file.time. The
        // file part is named by timeString, and its content is read from file.path as
        // application/octet-stream.
        builder.addFormDataPart("hwId", mDevice!!.hwIdentifier.toString())
            .addFormDataPart("sent_date", System.currentTimeMillis().toString())
            .addFormDataPart("measuredTime", file.time.time.toString())
            .addFormDataPart("fileType", "viatom")
            .addFormDataPart("from", DeviceDetails.osName)
            .addFormDataPart("file", file.timeString, File(file.path).asRequestBody("application/octet-stream".toMediaTypeOrNull()))

        // patientId, deviceId, deviceModel and token are only added when non-null, so the server
        // may receive a form without them.
        if (mDevice!!.userId != null) {
            builder.addFormDataPart("patientId", mDevice!!.userId!!)
        }
        if (mDevice!!.metadata != null) {
            builder.addFormDataPart("deviceId", mDevice!!.metadata!!)
        }
        if (mDevice!!.model != null) {
            builder.addFormDataPart("deviceModel", mDevice!!.model!!)
        }
        val token = userAuth.hashedToken
        if (token != null) {
            builder.addFormDataPart("token", token)
        }
        val body = builder.build()
        // firstOrError turns the upload stream into a Single. The Single takes the first response,
        // and it errors if the stream completes without emitting.
        return userService.uploadHolterFile(body)
            .map {
                file
            }
            .firstOrError()
    }

    val device: IVBeatEcg
        get() = iDevice as IVBeatEcg

    //upload file to server
    fun cacheAndUploadHolterFile(file: HolterEcgRecord): Single<HolterEcgRecord> {
        Timber.d("cacheAndUploadHolterFile")
        // The steps run in order: store the synced record, upload, then mark synced. If any step
        // errors, the later steps never run, so a file is only marked synced after its upload has
        // succeeded.
        return storeSyncedRecord(file)
            .subscribeOn(Schedulers.io())
            .flatMap {
                uploadHolterFile(file)
            }
            .flatMap {
                markFileAsSynced(file)
            }
    }

}
