package com.obvero.rpm.devices.device_api.ecg

import com.obvero.rpm.devices.device_api.ecg.format.FileInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** An ECG recorder whose recordings are read back as files. */
interface IVBeatEcg : IECGDevice {
    fun connect(mac: String?): Completable
    fun fetchFileList(): Single<FileInfo>
    fun streamFile(name: String): Single<ByteArray>
}
