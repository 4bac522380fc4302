package com.obvero.rpm.devices.device_api.ecg

import android.content.Context
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.device_api.ecg.bean.FileBean
import com.obvero.rpm.devices.device_api.ecg.format.FileInfo
import com.obvero.rpm.devices.device_api.holter.CheckMePro
import com.obvero.rpm.devices.device_method.DeviceMethod
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.nio.charset.StandardCharsets

/**
 * The VBeat ECG recorder. Its recordings are uploaded as "viatom" files like the CheckMe Pro's,
 * and it speaks the same file protocol, so file reads and live monitoring go through CheckMePro.
 * The recorder lists its recordings in FILE_LIST: one 16-byte entry per recording, its file name
 * (the start time, yyyyMMddHHmmss) padded with 0 bytes.
 */
class VBeatECG(context: Context, private val hwid: String) : IVBeatEcg {

    private val holter = CheckMePro(context, hwid)

    /** The recorder advertises a changing address; the one last connected to is used. */
    private var mac: String = hwid

    override fun connect(mac: String?): Completable {
        this.mac = mac ?: hwid
        return holter.connect(this.mac)
    }

    override fun fetchFileList(): Single<FileInfo> =
        holter.streamFile(FILE_LIST).map { parseFileList(it) }

    override fun streamFile(name: String): Single<ByteArray> = holter.streamFile(name)

    override fun startMeasureEcg(): Observable<Result<MeasureRecord>> =
        holter.measure(mac).map { result ->
            if (result.isError) Result.failure(result.error) else Result.success(result.response())
        }

    override fun stopMeasureECG(): Completable = holter.stopMeasure()

    override fun setup(): Completable = Completable.complete()

    override fun supportedMethods(): List<DeviceMethod> = listOf(DeviceMethod.VBEAT_ECG)

    override fun isConnectible(context: Context?, hwid: String?, deviceName: String?): Observable<Boolean> =
        holter.isConnectible(context, hwid, deviceName)

    companion object {
        const val FILE_LIST = "filelist.dat"
        const val ENTRY_SIZE = 16

        fun parseFileList(data: ByteArray): FileInfo {
            val files = (0 until data.size / ENTRY_SIZE).map { i ->
                val entry = data.copyOfRange(i * ENTRY_SIZE, (i + 1) * ENTRY_SIZE)
                FileBean(String(entry, StandardCharsets.US_ASCII).trimEnd('\u0000'))
            }.filter { it.timeString.isNotEmpty() }
            return FileInfo(files)
        }
    }
}
