package com.obvero.rpm.devices

import android.content.Context
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice
import com.obvero.rpm.ui.measure_base_component.StandInGattDevice.Companion.sig
import java.util.Calendar

/**
 * A stand-in cuff on the Blood Pressure service (0x1810): once the app enables indications of Blood
 * Pressure Measurement (0x2A35), it indicates each of the [stored] readings, in mmHg with its time
 * stamp (to the second) and pulse; a systolic of 0x07FF is the service's "no value".
 */
fun standInCuff(context: Context, mac: String, stored: List<BloodPressureRecord>) =
    StandInGattDevice(context, mac, sig(0x1810), listOf(sig(0x2A35)), onSubscribe = { stored.map { sig(0x2A35) to measurement(it) } })

private fun measurement(r: BloodPressureRecord): ByteArray {
    val t = Calendar.getInstance().apply { timeInMillis = r.time }
    val year = t.get(Calendar.YEAR)
    // flags: mmHg, time stamp and pulse rate present; SFLOATs with exponent 0; mean pressure 0
    return byteArrayOf(0x06, r.sys.toByte(), (r.sys shr 8).toByte(), r.dia.toByte(), (r.dia shr 8).toByte(), 0, 0,
        year.toByte(), (year shr 8).toByte(), (t.get(Calendar.MONTH) + 1).toByte(), t.get(Calendar.DAY_OF_MONTH).toByte(),
        t.get(Calendar.HOUR_OF_DAY).toByte(), t.get(Calendar.MINUTE).toByte(), t.get(Calendar.SECOND).toByte(),
        r.pul.toByte(), (r.pul shr 8).toByte())
}
