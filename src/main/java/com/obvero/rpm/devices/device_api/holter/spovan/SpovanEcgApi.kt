/*
 * Drives a BLE ECG device over Rx: startMeasureEcg connects, waits, subscribes to notifications,
 * writes a password frame and a battery command, subscribes to a third characteristic, then sends
 * start frames and decodes every notification into measurement results. All notification streams
 * feed one shared relay, and their subscriptions live in a shared CompositeDisposable, not in the
 * returned stream. stopMeasureECG clears those subscriptions and then writes two stop frames.
 * Every command is written to the same BATTERY_CONFIG_UUID characteristic.
 */
package com.obvero.rpm.devices.device_api.holter.spovan

import android.content.Context

import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.ConnectionOptions
import com.obvero.rpm.data.model.MeasureRecord
import com.obvero.rpm.devices.device_api.ecg.IECGDevice
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.obvero.rpm.helper.MessageHelper
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.rxjava.RetryWithDelay
import com.obvero.rpm.helper.rxjava.RxHelper
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

import timber.log.Timber

class SpovanEcgApi(
    private val bleAdapter: BleAdapter,
    private val mac: String,
    private val context: Context
) : IECGDevice {

    /**
     * Holds the notification and start-command subscriptions. They outlive the Singles that
     * created them, so only stopMeasureECG ends them.
     */
    private val measureDisposable = CompositeDisposable()
    /**
     * Shared sink for bytes from all three notification characteristics. A PublishRelay does not
     * replay, so only bytes that arrive after a subscriber attaches reach it.
     */
    private val notifier = PublishRelay.create<ByteArray>()
    private val converter = DataConverter()

    companion object {
        const val ARC_CAP_MODEL = 124
        private const val OPT_ECG_START = 1.toByte()
        private const val OPT_ECG_STOP = 2.toByte()
        private const val OPT_PTT_START = 3.toByte()
        private const val OPT_PTT_STOP = 4.toByte()
        private const val CMD_BATTERY_INFO = "A000"
        // Expands a 16-bit short id into the full 128-bit Bluetooth base UUID.
        private const val BASE_UUID = "0000%s-0000-1000-8000-00805f9b34fb"
        private val CONNECT_OPTIONS = ConnectionOptions(false)
        private val HEART_RATE_UUID = UUID.fromString(String.format(BASE_UUID, "2a37"))
        private val BP_READ_UUID = UUID.fromString("F0020002-0451-4000-B000-000000000000")
        private val BATTERY_READ_UUID = UUID.fromString("F0080002-0451-4000-B000-000000000000")
        private val BATTERY_CONFIG_UUID = UUID.fromString("F0080003-0451-4000-B000-000000000000")
        val HEAD_PERSON_INFO = 0xA3
        val HEAD_ECG_DATA_APP: Byte = -109
        val PERSON_INFO_SETTING = byteArrayOf(0xA3.toByte(), 0x01, 0x01, 0x01, 0x01, 0x01, 0x01)
    }

    override fun startMeasureEcg(): Observable<Result<MeasureRecord>> {
        Timber.i("start measure ecg... $mac")
        // Runs when this method is called, not when the returned Observable is subscribed.
        converter.reset()

        // Each step waits for the one before it: the first connection emission, a 2 s pause, three
        // notification subscriptions, then the two writes placed between them. Any error ends the
        // whole chain, and doFinally then cancels the connection.
        return bleAdapter.connectToDevice(mac, CONNECT_OPTIONS)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .delay(2, TimeUnit.SECONDS)
            .flatMap { setupDataListeners() }
            .flatMap { confirmDevicePassword() }
            .flatMap { confirmBatteryInfo() }
            .flatMap { setupEcgListener() }
            .flatMapObservable { listenForEcgPackets() }
            .map { converter.decodeRealEcgPackets(it) }
            .doFinally {
                Timber.w("WARN: destroy connection to $mac")
                bleAdapter.tryCancelDeviceConnection(mac)
            }
    }

    private fun exchangeMtu(): Single<Boolean> {
        // Maps the reply to true, so the negotiated MTU value is dropped.
        return bleAdapter.requestMTUForDevice(mac, 247)
            .map { true }
    }

    private fun confirmBatteryInfo(): Single<Boolean> {
        val data = StringHelper.hex2bytes(CMD_BATTERY_INFO)
        Timber.i("confirm battery ${MessageHelper.bytesToHexString(data)}")
        return bleAdapter.writeCharacteristicForDevice(mac, BATTERY_CONFIG_UUID, data)
            .map { true }
    }

    private fun confirmDevicePassword(): Single<Boolean> {
        val data = getConfirmPassword()
        Timber.i("confirm device password 0000 ${MessageHelper.bytesToHexString(data)}")
        return bleAdapter.writeCharacteristicForDevice(mac, BATTERY_CONFIG_UUID, data)
            .map { true }
    }

    private fun listenForEcgPackets(): Observable<ByteArray> {
        Timber.i("listen for ecg packets: $mac")
        // The start writes run on io and are delayed, so the relay below is returned and
        // subscribed before their replies come back.
        sendStartRealEcg()
        return notifier.subscribeOn(Schedulers.io())
    }

    private fun sendStartRealEcg() {
        Timber.i("send start real ecg $mac")
        // Writes command 1, waits 1 s, then writes command 3, both with the start flag. These
        // literals equal OPT_ECG_START and OPT_PTT_START. A retry resubscribes the whole chain, so
        // the first write is sent again as well.
        val disposable = bleAdapter.writeCharacteristicForDevice(
            mac, BATTERY_CONFIG_UUID, getEcgApp(1, true)
        )
            .subscribeOn(Schedulers.io())
            .delay(1, TimeUnit.SECONDS)
            .flatMap {
                bleAdapter.writeCharacteristicForDevice(
                    mac, BATTERY_CONFIG_UUID, getEcgApp(3, true)
                )
            }
            .retryWhen(RetryWithDelay(3, 1000))
            .subscribe(RxHelper::ignoreHandler)

        measureDisposable.add(disposable)
    }

    private fun setupDataListeners(): Single<Boolean> {
        Timber.i("setup data listeners..." + mac)

        // Resolves only when both notification setups have each emitted. Later emissions call
        // onSuccess on an already finished emitter, which Rx ignores.
        return Single.create<Boolean> { emitter ->
            val obs1 = bleAdapter.setupNotification(mac, BATTERY_READ_UUID)
            val obs2 = bleAdapter.setupNotification(mac, HEART_RATE_UUID)

            // zip pairs the two setup results and merges their byte streams into one, and flatMap
            // forwards every packet into notifier. An error after success goes to tryOnError,
            // which drops it once the Single has finished.
            val disposable = Observable.zip(obs1, obs2) { o1, o2 -> Observable.merge(o1, o2) }
                .subscribeOn(Schedulers.io())
                .doOnNext { emitter.onSuccess(true) }
                .flatMap { it }
                .subscribe(notifier::accept, emitter::tryOnError)

            measureDisposable.add(disposable)
        }
    }

    private fun setupEcgListener(): Single<Boolean> {
        // Same pattern as setupDataListeners, for a single characteristic.
        return Single.create<Boolean> { emitter ->
            val disposable = bleAdapter.setupNotification(mac, BP_READ_UUID)
                .subscribeOn(Schedulers.io())
                .doOnNext { emitter.onSuccess(true) }
                .flatMap { it }
                .subscribe(notifier::accept, emitter::tryOnError)

            measureDisposable.add(disposable)
        }
    }

    override fun stopMeasureECG(): Completable {
        // clear, unlike dispose, leaves the container usable, so a later startMeasureEcg can add
        // subscriptions again.
        measureDisposable.clear()

        // For the first connection emission, writes the ECG stop frame and then the PTT stop
        // frame. firstOrError completes after the second write succeeds.
        return bleAdapter.connectToDevice(mac, CONNECT_OPTIONS)
            .subscribeOn(Schedulers.io())
            .flatMapSingle {
                bleAdapter.writeCharacteristicForDevice(
                    mac,
                    BATTERY_CONFIG_UUID,
                    getEcgApp(OPT_ECG_STOP.toInt(), false)
                )
            }
            .flatMapSingle {
                bleAdapter.writeCharacteristicForDevice(
                    mac,
                    BATTERY_CONFIG_UUID,
                    getEcgApp(OPT_PTT_STOP.toInt(), false)
                )
            }
            .firstOrError()
            .ignoreElement()
    }

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(DeviceMethod.VBEAT_ECG)
    }

    override fun isConnectible(
        context: Context?,
        hwid: String,
        deviceName: String?
    ): Observable<Boolean> {
        // Takes the first scan hit for hwid, then connects, and emits true for each connection
        // emission.
        return bleAdapter.scanDeviceSync(hwid)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapObservable {
                bleAdapter.connectToDevice(hwid, ConnectionOptions(false))
            }
            .map { true }
    }

    override fun setup(): Completable {
        return Completable.complete()
    }

    /**
     * Builds a 20-byte frame of header, 0x01, cmd and the start flag, followed by zeros. For
     * example, (2, false) gives HEAD_ECG_DATA_APP, 0x01, 0x02, 0x00 and sixteen zero bytes.
     */
    private fun getEcgApp(cmd: Int, isStart: Boolean): ByteArray {
        val buffer = ByteArray(20)
        buffer[0] = HEAD_ECG_DATA_APP
        buffer[1] = 0x01

        buffer[2] = cmd.toByte()
        if (isStart) buffer[3] = 0x01 else buffer[3] = 0x00

        return buffer
    }

    /**
     * Builds a 13-byte frame: 0xA1, three zero bytes, the big-endian year, month, day, hour,
     * minute and second, then 0x00 and 0x01.
     */
    private fun getConfirmPassword(): ByteArray {
        var date: Calendar = Calendar.getInstance()
        date.timeInMillis = System.currentTimeMillis() // Le pasa el tiempo actual
        val year: Int = date.get(Calendar.YEAR) // año actual

        val buffer = ByteArray(13)
        buffer[0] = 0xA1.toByte()
        buffer[1] = 0x00
        buffer[2] = 0x00
        buffer[3] = 0x00

        // `and` and `shr` bind left to right, so a year of 0x0102 becomes 0x01 here and 0x02 in
        // the next byte.
        buffer[4] = (year and 0xff00 shr 8).toByte()
        buffer[5] = (year and 0x00ff).toByte()

        // Calendar.MONTH counts from zero, so 1 is added.
        buffer[6] = ((date.get(Calendar.MONTH) + 1) and 0xFF).toByte() // Mes actual
        buffer[7] = (date.get(Calendar.DATE) and 0xFF).toByte()        // Día actual
        buffer[8] = (date.get(Calendar.HOUR_OF_DAY) and 0xFF).toByte() // Hora actual
        buffer[9] = (date.get(Calendar.MINUTE) and 0xFF).toByte()      // Minuto actual
        buffer[10] = (date.get(Calendar.SECOND) and 0xFF).toByte()      // Segundo actual

        buffer[11] = 0x00.toByte()
        buffer[12] = 0x01.toByte()

        return buffer
    }

}
