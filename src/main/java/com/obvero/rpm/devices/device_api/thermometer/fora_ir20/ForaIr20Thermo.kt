/*
 * Drives a Bluetooth LE thermometer through BleAdapter: bonding and clock setup, a live reading
 * from indications, and a history download over a command and notification characteristic. A live
 * measurement connects, subscribes to indications and parses the first payload.
 * measureBodyTemperature then runs a history sync on the same address and merges the live result
 * into the downloaded list. History sync writes the clock and enables notifications, which
 * setupNotification pushes into publishSubject; getAllReading consumes that subject while it
 * issues read commands, so notifications must be enabled before it subscribes. After a measurement
 * or a flagged sync, afterMeasureAsync sets the clock again, turns the device off and drops the
 * connection in the background.
 */
package com.obvero.rpm.devices.device_api.thermometer.fora_ir20

import android.content.Context
import com.obvero.omh.schema.BodyTemperature
import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.data.model.MeasureResult
import com.obvero.rpm.data.model.MeasureResultType
import com.obvero.rpm.data.model.Result
import com.obvero.rpm.devices.device_api.thermometer.ErrorMessage
import com.obvero.rpm.devices.device_api.thermometer.IForaThermoDevice
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.bluetooth.BondingHelper
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import timber.log.Timber

/**
 * Every operation targets macAddress except isConnectible, which uses the hwid it is given;
 * mContext is used only for bonding.
 */
class ForaIr20Thermo(
    val bleAdapter: BleAdapter,
    val macAddress: String,
    private val mContext: Context
) : IForaThermoDevice {

    /**
     * Hot bus from the notification subscription in setupNotification to the reader in
     * getAllReading. It replays nothing, so bytes emitted before a subscriber attaches are lost.
     */
    private val publishSubject: PublishSubject<ByteArray> = PublishSubject.create()

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
            DeviceMethod.BODY_TEMPERATURE_ADVANCED,
            DeviceMethod.BODY_TEMPERATURE_SYNC,
            DeviceMethod.MANUAL_INPUT
        )
    }

    /**
     * Scans for hwid and takes the first scan result, failing if the scan ends with none. It then
     * opens a non-persistent connection and emits true for each connection emission; the
     * connection lasts as long as the caller stays subscribed.
     */
    override fun isConnectible(context: Context?, hwid: String, deviceName: String?): Observable<Boolean> {
        return bleAdapter.scanDeviceSync(hwid)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapObservable {
                bleAdapter.connectToDevice(hwid, ConnectionOptions(isPersist = false))
            }
            .map { true }
    }

    private fun bond(): Completable {
        val bleDevice = bleAdapter.getBluetoothDevice(macAddress)
        // Bonding must finish within 10 seconds; the device object comes from bleAdapter for
        // macAddress.
        return BondingHelper.bondWithDevice(mContext, bleDevice, 10, TimeUnit.SECONDS)
    }

    override fun setup(): Completable {
        return bond().subscribeOn(Schedulers.io())
            .andThen(
                Completable.defer {
                    bleAdapter.connectToDevice(macAddress, ConnectionOptions(isPersist = false))
                        .subscribeOn(Schedulers.io())
                        .flatMapSingle { setupDateTime() }
                        .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
                        .firstOrError()
                        .flatMapCompletable { Completable.complete() }
                }
            )
    }

    /**
     * Takes the first live reading and, unless it is an error, downloads history and tags each
     * history entry. An entry that compareWithTemperature matches is replaced by the live Result;
     * all others become HISTORY results. The live result therefore appears only where it matches a
     * history entry, and an empty history yields an empty list. Example: history [a, b] with the
     * live reading matching b gives [HISTORY(a), live].
     */
    private fun measureAndSync(): Single<List<Result<MeasureResult>>> {
        Timber.tag(TAG).i("measureAndSync START")
        return measure(false)
            .firstOrError()
            .map { result ->
                Timber.tag(TAG).i("measureAndSync RESULT =  --> ${result.response()}")
                result
            }
            .flatMap {
                Timber.tag(TAG).i("measureAndSync SYCN --> START")
                // A failed live reading skips the sync and is returned as the only element.
                if (it.isError()) {
                    Single.just(listOf(it))
                } else {
                    // false leaves power-off to the doOnSuccess below, so it runs once, after the
                    // merge.
                    sync(false)
                        .map { listBody ->
                            listBody.map { i ->
                                ((it.response() as? MeasureResult)?.compareWithTemperature(i) == true).let { isEqual ->
                                    if (isEqual) {
                                        Timber.tag(TAG).i("measureAndSync COMPARE result=${it.response()}  ==? $i")
                                        it
                                    } else {
                                        Result.response(MeasureResult(bodyTemperature = i, type = MeasureResultType.HISTORY))
                                    }
                                }
                            }
                        }
                }
            }
            .doOnSuccess {
                // Also runs for an error Result, since a list holding an error still succeeds the
                // Single.
                afterMeasureAsync()
            }
    }

    override fun measureBodyTemperature(): Observable<Result<MeasureResult>> {
        Timber.i("measureBodyTemperature START")
        // Flattens the merged list into separate emissions; an empty list completes with no items.
        return measureAndSync().flatMapObservable { Observable.fromIterable(it) }
    }

    /**
     * Fire-and-forget: the subscription is not kept, so callers cannot cancel it, and failures are
     * only logged. The order is clock write, then power-off command, then connection cancel in
     * doFinally, whether or not either write failed.
     */
    private fun afterMeasureAsync() {
        Timber.i("afterMeasureAsync")
        setupDateTime()
            .subscribeOn(Schedulers.io())
            .flatMap { turnOffDevice() }
            .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
            .subscribe({
                Timber.tag(TAG).d("afterMeasureAsync success=")
            }, {
                Timber.tag(TAG).e("afterMeasureAsync error")
            })
    }

    override fun syncHistoryData(): Single<List<BodyTemperature>> {
        // true makes sync power off and disconnect the device after a successful download.
        return sync(true)
    }

    /**
     * Connects with a persistent connection and connDuration 60000, then subscribes to indications
     * on TX_UUID. Each payload maps to a Result rather than to a stream error, so parse failures
     * never end the stream. A payload that fails validate becomes NO_SIGNAL_DETECTED, and any
     * exception from parse2A1C becomes UN_EXP.
     */
    private fun measure(isTurnOffAfterSync: Boolean = true): Observable<Result<MeasureResult>> {
        return bleAdapter.connectToDevice(macAddress, ConnectionOptions(isPersist = true, connDuration = 60000))
            .subscribeOn(Schedulers.io())
            .flatMap { bleAdapter.setupIndication(macAddress, TX_UUID) }
            .doOnNext {
                // With the flag set, afterMeasureAsync starts as soon as indications are set up,
                // before any payload is parsed.
                if (isTurnOffAfterSync) {
                    afterMeasureAsync()
                }
            }
            .flatMap { it }
            .map {
                Timber.tag(TAG).d("Temperature received = ${StringHelper.arrToHexStr(it)}")
                try {
                    val response = ForaIr20DataParser.parse2A1C(it)
                    if (response.validate()) {
                        Result.response(response.toResult())
                    } else {
                        Result.error(RuntimeException(ErrorMessage.NO_SIGNAL_DETECTED.message))
                    }
                } catch (e: Exception) {
                    Result.error(RuntimeException(ErrorMessage.UN_EXP.message))
                }
            }
    }

    /**
     * Order matters: the clock is written first, then notifications are enabled, so
     * setupNotification is already feeding publishSubject before getAllReading subscribes and
     * writes its first command.
     */
    private fun sync(isTurnOffAfterSync: Boolean = true): Single<List<BodyTemperature>> {
        return bleAdapter.connectToDevice(macAddress, ConnectionOptions(isPersist = true, connDuration = 60000))
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMap { setupDateTime() }
            .flatMap { setupNotification() }
            .flatMap { getAllReading() }
            .doOnError {
                // Cancels the connection on any failure before the error is translated below; on
                // success the connection stays open unless the flag triggers afterMeasureAsync.
                bleAdapter.tryCancelDeviceConnection(macAddress)
            }
            .doOnSuccess {
                if (isTurnOffAfterSync) {
                    afterMeasureAsync()
                }
            }
            .onErrorResumeNext {
                Timber.tag(TAG).d("syncHistoryData error: %s", it.message)
                // Timeouts surface as NO_SIGNAL_DETECTED; other errors pass through unchanged.
                if (it is TimeoutException) {
                    Single.error(Exception(ErrorMessage.NO_SIGNAL_DETECTED.message))
                } else {
                    Single.error(it)
                }
            }
    }

    /**
     * Collects stored readings from notifications on publishSubject. It succeeds with whatever it
     * has gathered on the first of three events: the count from the 0x2B reply is reached, a 0x50
     * packet arrives, or 60 seconds pass. Only an error from the subject fails it. The emitter
     * ignores any onSuccess after the first.
     */
    private fun getAllReading(): Single<List<BodyTemperature>> {
        Timber.tag(TAG).i("getAllReading")
        val compDis = CompositeDisposable()
        return Single.create { emitter ->
            val listTemps = ArrayList<BodyTemperature>()
            // -1 means the count reply has not arrived yet, which keeps the count check below from
            // firing.
            var countStorage = -1
            // Each context holds one half of a record until both halves have arrived; they are
            // then combined into one BodyTemperature and reset.
            var timeContext: ForaIr20DataParser.TimeContext? = null
            var tempContext: ForaIr20DataParser.TemperatureContext? = null
            var hasWrite = false
            // Fallback timer: after 60 seconds it succeeds with the partial list instead of
            // failing.
            compDis.add(
                Single.just(1)
                    .subscribeOn(Schedulers.io())
                    .delay(60, TimeUnit.SECONDS)
                    .subscribe { _, _ ->
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(listTemps)
                        }
                    }
            )
            compDis.add(
                publishSubject
                    .doOnSubscribe {
                        // The count request is written only once the subject is subscribed,
                        // because a PublishSubject would drop a reply that arrived earlier.
                        writeReadNumberStorage(compDis)
                    }
                    .filter { bytes ->
                        val commandByte = bytes[1]
                        Timber.tag(TAG).i("getAllReading ${StringHelper.arrToHexStr(bytes)} - cmd: ${StringHelper.byteToString(commandByte)}")
                        if (commandByte == 0x2B.toByte()) { // number of reading
                            countStorage = ForaIr20DataParser.parse2bCmd(bytes)
                            Timber.tag(TAG).i("count of reading = $countStorage")
                            // Queues the per-record reads for the reported count.
                            writeComboReadSyncData(compDis, countStorage)
                            hasWrite = true
                        }

                        if (commandByte == 0x25.toByte()) { // date time
                            timeContext = ForaIr20DataParser.parse25Cmd(bytes)
                        }

                        if (commandByte == 0x26.toByte()) { // temperature
                            tempContext = ForaIr20DataParser.parse26Cmd(bytes)
                        }

                        // Pairs the time and temperature packets that arrived most recently, in
                        // either order. A second packet of the same kind that comes before its
                        // partner overwrites the first.
                        if (timeContext != null && tempContext != null) {
                            Timber.tag(TAG)
                                .i("getAllReading tempContext: ${tempContext?.objectTemp} - timeContext=${timeContext?.isFahrenheit}, ${timeContext?.timestamp}")
                            listTemps.add(
                                ForaThermoResponse(
                                    temperature = tempContext!!.objectTemp,
                                    isFahrenheit = timeContext!!.isFahrenheit,
                                    timestamp = timeContext!!.timestamp,
                                    typeMeasure = timeContext!!.measureType
                                ).toBodyTemperature()
                            )
                            timeContext = null
                            tempContext = null
                        }

                        // Example: a count of 3 completes after the third paired record. A count
                        // of 0 completes on the 0x2B packet itself, with an empty list.
                        if (countStorage != -1 && listTemps.size >= countStorage) {
                            emitter.onSuccess(listTemps)
                        }

                        // turn off device - when sync done
                        if (commandByte == 0x50.toByte()) {
                            Timber.tag(TAG).i("Let END here when turn off device")
                            emitter.onSuccess(listTemps)
                        }
                        true
                    }
                    .subscribe({
                        // ignore bytes
                    }, {
                        emitter.onError(it)
                    })
            )

            // Success, error or disposal clears compDis, which disposes the timer, the subject
            // subscription and any pending read chains.
            emitter.setCancellable {
                compDis.clear()
            }
        }
    }

    private fun setupNotification(): Single<Boolean> {
        Timber.tag(TAG).i("setupNotification START")
        // Succeeds with true on the first emission of the notification setup, once notifications
        // are enabled, while the inner payloads keep being pushed into publishSubject. The
        // cancellable only logs, so that subscription outlives the returned Single.
        return Single.create { emitter ->
            bleAdapter.setupNotification(macAddress, FORA_UUID, NotificationSetupMode.QUICK_SETUP)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    Timber.tag(TAG).i("setupNotification success")
                }
                .doOnNext {
                    emitter.onSuccess(true)
                }
                .flatMap { it }
                .subscribe(
                    { bytes ->
                        publishSubject.onNext(bytes)
                    },
                    {
                        // tryOnError is ignored once the Single has succeeded, so later
                        // notification errors are dropped rather than reported as undeliverable.
                        emitter.tryOnError(it)
                    }
                )

            emitter.setCancellable {
                Timber.tag(TAG).i("cancel listeners")
            }
        }
    }

    // Synchronizes the device clock with the local time
    private fun setupDateTime(): Single<Boolean> {
        // The time comes from Calendar.getInstance when this method is called, not when the Single
        // is subscribed. The write's reply is only logged and mapped to true.
        return bleAdapter.writeCharacteristicForDevice(
            macAddress, FORA_UUID,
            ForaIr20Command.dateTimeCommand(Calendar.getInstance())
        )
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.tag(TAG).e(it, "error when writeCharacteristicForDevice")
            }
            .map {
                Timber.tag(TAG).i("setupDateTime and received ${StringHelper.arrToHexStr(it)}")
                true
            }
    }


    private fun readNumberStorage(): Single<ByteArray> {
        // getAllReading reads the stored count from a 0x2B notification, not from the value of
        // this Single.
        return bleAdapter.writeCharacteristicForDevice(
            macAddress, FORA_UUID,
            ForaIr20Command.readNumberOfStorageCommand()
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Writes the record-time command and, after it succeeds, the record-value command for the same
     * index. The Single emits the second write's reply, while getAllReading takes the data from
     * the 0x25 and 0x26 notifications.
     */
    private fun readDataStorage(index: Int): Single<ByteArray> {
        Timber.tag(TAG).i("readDataStorage index= $index")
        return bleAdapter.writeCharacteristicForDevice(
            macAddress, FORA_UUID,
            ForaIr20Command.readTimeOfRecordCommand(index)
        )
            .map {
                it
            }
            .flatMap {
                bleAdapter.writeCharacteristicForDevice(
                    macAddress, FORA_UUID,
                    ForaIr20Command.readValueOfRecordCommand(index)
                )
            }
            .map {
                it
            }
    }

    private fun turnOffDevice(): Single<ByteArray> {
        Timber.tag(TAG).i("turnOffDevice")
        // Writes the power-off command and passes the reply through after logging it.
        return bleAdapter.writeCharacteristicForDevice(
            macAddress, FORA_UUID,
            ForaIr20Command.turnOffCommand()
        )
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.tag(TAG).e(it, "error when writeCharacteristicForDevice")
            }
            .map {
                Timber.tag(TAG).i("turnOffDevice and received ${StringHelper.arrToHexStr(it)}")
                it
            }
    }

    private fun writeReadNumberStorage(compDis: CompositeDisposable) {
        // A failed write is turned into a one-byte array so it never surfaces. The subscription
        // lives in compDis, so clearing compDis cancels the write.
        compDis.add(
            readNumberStorage()
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(byteArrayOf(0))
                .subscribe()
        )
    }

    /**
     * Builds one sequential chain of record reads, newest index first. Example: count 3 reads
     * index 2, then 1, then 0. Each step has its own onErrorReturnItem, so a failed read is
     * replaced and the next index is still requested. A count of zero or less still reads index 0
     * once.
     */
    private fun writeComboReadSyncData(
        compDis: CompositeDisposable,
        count: Int
    ) {
        var result = Single.just(byteArrayOf(0))
            .subscribeOn(Schedulers.io())

        // there are case: count = 0
        if (count <= 0) {
            compDis.add(
                result.flatMap { readDataStorage(0) }
                    .onErrorReturnItem(byteArrayOf(0))
                    .subscribe()
            )
        } else {
            for (i in (count - 1) downTo 0) {
                result = result.flatMap { readDataStorage(i) }
                    .onErrorReturnItem(byteArrayOf(0))
            }
            compDis.add(
                result
                    .subscribe()
            )
        }
    }

    companion object {
        /**
         * Format for the Bluetooth base UUID, with a 16-bit id filled into the placeholder.
         */
        private const val BASE_HEALTH_UUID = "0000%s-0000-1000-8000-00805f9b34fb"
        /**
         * Same kind of format for the vendor base UUID that FORA_UUID is built from.
         */
        private const val BASE_FORA_UUID = "0000%s-1212-efde-1523-785feabcd123"

        /**
         * 2A1C is the standard Temperature Measurement characteristic, expanded onto the Bluetooth
         * base UUID.
         */
        private val TX_UUID = UUID.fromString(String.format(BASE_HEALTH_UUID, "2A1C"))
        /**
         * One characteristic serves every command write and the notifications read by
         * getAllReading.
         */
        private val FORA_UUID = UUID.fromString(String.format(BASE_FORA_UUID, "1524"))
        const val TAG = "Fora"
    }
}
