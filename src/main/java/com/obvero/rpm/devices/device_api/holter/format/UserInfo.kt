package com.obvero.rpm.devices.device_api.holter.format

import com.obvero.rpm.devices.device_api.holter.bean.UserBean
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * The holter's usr.dat: one 27-byte entry per user: id, name (16 bytes, ASCII, 0-padded), icon,
 * sex, birthday (year 2 bytes little-endian, month, day), weight (2 bytes, tenths of a kg),
 * height (2 bytes, cm).
 */
class UserInfo(data: ByteArray) {
    val user: Array<UserBean> = RecordFields.records(data, RECORD_SIZE) { parse(it) }.toTypedArray()

    private fun parse(it: ByteArray): UserBean {
        var nameEnd = 1
        while (nameEnd < 17 && it[nameEnd].toInt() != 0) nameEnd++
        return UserBean(
            RecordFields.u8(it, 0).toString(),
            String(it, 1, nameEnd - 1, StandardCharsets.US_ASCII),
            RecordFields.u8(it, 17),
            RecordFields.u8(it, 18),
            String.format(Locale.US, "%04d-%02d-%02d", RecordFields.u16(it, 19), RecordFields.u8(it, 21), RecordFields.u8(it, 22)),
            RecordFields.u16(it, 23) / 10f,
            RecordFields.u16(it, 25)
        )
    }

    companion object {
        const val RECORD_SIZE = 27
    }
}
