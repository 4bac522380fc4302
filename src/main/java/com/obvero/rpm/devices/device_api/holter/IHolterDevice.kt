/*
 * Holter contract: connect comes first, since the file reads rely on the notifications it
 * forwards. streamFile returns one device file's raw bytes by name, and the sync and fetch methods
 * return stored files as parsed values: the user list, a user's ECG listing and recordings, and
 * per-user lists of daily checks, oximeter, blood-pressure, temperature and glucose records.
 */
package com.obvero.rpm.devices.device_api.holter

import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_api.holter.format.BloodPressureItem
import com.obvero.rpm.devices.device_api.holter.format.DailyCheckItem
import com.obvero.rpm.devices.device_api.holter.format.EcgInfo
import com.obvero.rpm.devices.device_api.holter.format.GlucoseItem
import com.obvero.rpm.devices.device_api.holter.format.SPO2Item
import com.obvero.rpm.devices.device_api.holter.format.TempItem
import com.obvero.rpm.devices.device_api.holter.format.UserInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** A holter (CheckMePro): live monitoring, and the users, checks and ECG files it stores. */
interface IHolterDevice : IDevice {
    /** Connects and forwards the device's notifications to the file reads below. */
    fun connect(deviceMac: String): Completable
    fun stopMeasure(): Completable
    fun measure(deviceMac: String): Observable<Result<MeasureRecord>>

    /**
     * Resolves to the whole file at once, once the device has sent every package of it.
     */
    fun streamFile(filename: String): Single<ByteArray>
    fun syncUsers(): Single<UserInfo>
    fun syncUserEcg(uid: String): Observable<HolterEcgRecord>
    fun fetchEcgRecorderFiles(deviceUserId: String): Single<EcgInfo>
    fun fetchDailyCheckRecords(deviceUserId: String): Single<List<DailyCheckItem>>
    fun fetchOxyData(deviceUserId: String): Single<List<SPO2Item>>
    fun fetchNibpData(deviceUserId: String): Single<List<BloodPressureItem>>
    fun fetchTempData(deviceUserId: String): Single<List<TempItem>>
    fun fetchBloodGlucoseData(deviceUserId: String): Single<List<GlucoseItem>>
}
