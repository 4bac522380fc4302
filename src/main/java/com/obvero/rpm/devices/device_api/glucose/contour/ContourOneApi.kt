/*
 * Sets a glucose meter's clock to the phone's local time over BLE. syncTime connects with the
 * shared GeneralGlucose options and enables indications on the date-time characteristic. For each
 * setup it writes a 10-byte time command, and the Completable finishes when the first write result
 * arrives; the bytes written back are discarded. The command is built when the write runs, so it
 * carries the time at the moment of writing.
 */
package com.obvero.rpm.devices.device_api.glucose.contour

import android.content.Context
import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.devices.device_api.glucose.GeneralGlucose
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.UUID

class ContourOneApi(context: Context, bleAdapter: BleAdapter, hwid: String) : GeneralGlucose(context, bleAdapter, hwid) {

    companion object {
        /**
         * The %s slot takes a four-character short id, and the rest of the UUID stays fixed.
         */
        private const val UNKNOWN_SERVICES_UUID = "0000%s-0002-11e2-9e96-0800200c9a66"

        /**
         * Formatting "1026" into the template gives 00001026-0002-11e2-9e96-0800200c9a66.
         */
        private val SET_DATE_TIME = UUID.fromString(java.lang.String.format(UNKNOWN_SERVICES_UUID, "1026"))
    }

    // Layout: 0x01, year (little endian), month, day, hour, minute, second, two zero bytes
    private fun getCurrentTimeCmd() : ByteArray {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so the +1 gives 1 to 12 as the device expects.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        // The year goes low byte first, so 0x07E5 becomes 0xE5 then 0x07.
        val yearArray = ByteArray(2).apply {
            set(0, (year and 0xff).toByte())
            set(1, (year shr 8 and 0xff).toByte())
        }

        return ByteArray(10).apply {
            set(0, 1)
            set(1, yearArray[0])
            set(2, yearArray[1])
            set(3, (month and 0xff).toByte())
            set(4, (day and 0xff).toByte())
            set(5, (hour and 0xff).toByte())
            set(6, (minute and 0xff).toByte())
            set(7, (second and 0xff).toByte())
            set(8, 0)
            set(9, 0)
        }
    }

    override fun syncTime(): Completable {
        // firstOrError takes only the first write result and then cancels the upstream chain; a
        // failed connection, setup or write fails the Completable instead.
        return bleAdapter.connectToDevice(hwid, GeneralGlucose.connectionOptions)
            .subscribeOn(Schedulers.io())
            .flatMap { bleAdapter.setupIndication(hwid, SET_DATE_TIME, NotificationSetupMode.DEFAULT) }
            .flatMapSingle { bleAdapter.writeCharacteristicForDevice(hwid, SET_DATE_TIME, getCurrentTimeCmd()) }
            .firstOrError()
            .ignoreElement()
    }

}
