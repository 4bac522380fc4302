package com.obvero.rpm.ui.connect_ble

import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.devices.hardware.IHardware

/** The models offered when a device of one type is added. */
object AddDeviceHelper {

    /** One model of a type: its model code (the HardwareMapper key) and its hardware. */
    data class DeviceModelItem(val model: String, val hardware: IHardware)

    /** The models of [type] that can be found by a scan, ordered by model code. */
    fun getDevicesByType(type: String): List<DeviceModelItem> =
        HardwareMapper.mapper
            .filter { (_, hw) -> hw.type == type && hw.methods.contains("scannable") }
            .map { (model, hw) -> DeviceModelItem(model, hw) }
            .sortedBy { it.model }
}
