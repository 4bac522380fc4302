/*
 * Wraps FileDataSource and the sync-record DAO in an RxJava API for ECG files kept per
 * HealthDevice. File locations come from the device name, while sync records are keyed by hwid,
 * userId and file name. All but storeEcgFile return a Single subscribed on the io scheduler.
 * storeEcgFile writes on the caller's thread.
 */
package com.obvero.rpm.data.local.file

import android.content.Context
import com.obvero.rpm.data.local.db.dao.SyncRecordDAO
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.entity.SyncedFile
import com.obvero.rpm.data.local.file.model.FileInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import javax.inject.Inject

class FileRepository @Inject constructor(
    private val mSyncRecordDAO: SyncRecordDAO,
    private val fileDataSource: FileDataSource,
    @ApplicationContext val context: Context
) {

    fun storeEcgFile(device: HealthDevice, fileName: String, data: ByteArray): FileInfo {
        val dir = fileDataSource.getEcgFilePath(device.deviceName)
        // The !! turns a failed write, which is null from writeFile, into a NullPointerException
        // thrown to the caller.
        return FileInfo(fileName, fileDataSource.writeFile(dir, fileName, data)!!.absolutePath, data)
    }

    fun isEcgFileExist(device: HealthDevice, fileName: String): Single<Boolean> {
        // The path is resolved, and the device folder created, when this method is called, not
        // when the Single is subscribed.
        val file = File(fileDataSource.getEcgFilePath(device.deviceName), fileName)
        return Single.just(1)
            .subscribeOn(Schedulers.io())
            .map { file.exists() }
    }

    fun loadEcgFile(device: HealthDevice, fileName: String): Single<FileInfo> {
        return Single.just(1)
            .subscribeOn(Schedulers.io())
            .map { fileDataSource.loadEcgFile(device.deviceName, fileName) }
            .flatMap { file: File ->
                Single.fromCallable { fileDataSource.readEcgFile(device.deviceName, fileName)!! }
                    .subscribeOn(Schedulers.io())
                    .map { data: ByteArray ->
                        FileInfo(
                            file.name,
                            file.absolutePath,
                            data
                        )
                    }
            }
    }

    fun shouldSyncFile(device: HealthDevice, fileName: String): Single<Boolean> {
        return mSyncRecordDAO.getFileRecord(device.hwid, device.userId, fileName)
            .subscribeOn(Schedulers.io())
            .map { file: SyncedFile ->
                file.sync_pending
            }
            .onErrorReturn { e ->
                Timber.w("check synced file $fileName got error ${e.message} -> force re-sync")
                true
            }
    }

    fun markFileAsSynced(device: HealthDevice, fileName: String): Single<Int> {
        return mSyncRecordDAO.markFileAsSynced(device.hwid, device.userId, fileName)
            .subscribeOn(Schedulers.io())
    }

    fun storeSyncedRecord(device: HealthDevice, fileName: String, path: String): Single<Long> {
        val estimatedRecord =
            SyncedFile(device.hwid, fileName, path, device.userId!!)
        return mSyncRecordDAO.add(estimatedRecord)
            .subscribeOn(Schedulers.io())
    }
}
