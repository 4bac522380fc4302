package com.obvero.rpm.devices

import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.model.CapabilitiesEntity
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.devices.hardware.IHardware
import com.obvero.rpm.helper.CryptoHelper
import com.obvero.rpm.helper.GsonProvider
import com.polidea.rxandroidble3.scan.ScanResult
import java.util.UUID

/** Tells the model of an advertising device from its name, and builds the HealthDevice to pair. */
object DeviceModelDetector {
    /** Advertised-name prefixes of the models a device class talks to, by model code. */
    private val NAME_PREFIXES: List<Pair<String, String>> = listOf(
        "Nonin3230" to "spo2c",
        "A&D_UC-352" to "scalec",
        "A&D_UT201" to "thermob",
        "FORA IR20" to "thermoc",
        "Contour" to "glucoa",
        "meter+" to "glucoc",
        "TRUEmetrix" to "glucod",
        "A&D_UW-101" to "pedoa",
        "SM" to "spiroa",
        "Checkme" to "holta",
        "ER1" to "holtb",
        "Spovan" to "holtc",
        // the models on this project's own device classes advertise their model code (see each class's header)
        "BPM-A" to "bpma",
        "BPM-B" to "bpmb",
        "BPM-C" to "bpmc",
        "BPM-D" to "bpmd",
        "BPM-E" to "bpme",
        "BPM-F" to "bpmf",
        "SPO2-A" to "spo2a",
        "SPO2-B" to "spo2b",
        "SCALE-A" to "scalea",
        "SCALE-B" to "scaleb",
        "THERMO-A" to "thermoa",
        "WE-A" to "wea",
        "WE-B" to "web",
        "WE-C" to "wec",
        "WV-A" to "wva",
        "WV-B" to "wvb",
        "WT-A" to "wta",
        "WT-B" to "wtb",
        "WT-C" to "wtc",
        "WS-A" to "wsa",
    )

    private fun modelOf(name: String?): String? {
        if (name.isNullOrEmpty()) return null
        return NAME_PREFIXES.firstOrNull { (prefix, _) -> name.startsWith(prefix, ignoreCase = true) }?.second
    }

    private fun nameOf(scan: ScanResult): String? = scan.scanRecord?.deviceName ?: scan.bleDevice.name

    fun isSupport(scan: ScanResult): Boolean = modelOf(nameOf(scan)) != null

    /** Null when the advertised name belongs to no supported model. */
    fun buildHealthDevice(scan: ScanResult, userId: String?): HealthDevice? {
        val model = modelOf(nameOf(scan)) ?: return null
        val hardware = HardwareMapper[model] ?: return null
        val mac = scan.bleDevice.macAddress
        return build(hardware, model, CryptoHelper.getNumberHwid(mac), mac, nameOf(scan) ?: hardware.commonName, userId, "active")
            .apply { rssi = scan.rssi }
    }

    fun buildDexcomDevice(accountId: String, userId: String?): HealthDevice {
        val hardware = HardwareMapper["glucob"]!!
        return build(hardware, "glucob", accountId.hashCode().toLong(), accountId, hardware.commonName, userId, "active")
    }

    fun buildBYODDevice(name: String, userId: String?, caps: List<CapabilitiesEntity>): HealthDevice {
        val hardware = HardwareMapper["byod"]!!
        val id = UUID.randomUUID()
        return build(hardware, "byod", id.mostSignificantBits, id.toString(), name, userId, "active", caps)
            .apply { capabilitiesManual = capabilities }
    }

    /** Devices that measure on their own when found nearby (they offer "measure_all"). */
    fun isDeviceSupportAutoPilot(device: HealthDevice?): Boolean =
        device != null && HardwareMapper[device.model]?.methods?.contains("measure_all") == true

    /**
     * Auto-pilot devices that advertise only when they hold a reading, so being seen means a
     * measurement is waiting; watches advertise all the time and are left out.
     */
    fun isDeviceSupportAlwaysOnAutopilot(device: HealthDevice): Boolean =
        isDeviceSupportAutoPilot(device) && HardwareMapper[device.model]?.type != DeviceConstants.Types.BAND

    private fun build(
        hardware: IHardware, model: String, hwIdentifier: Long, identifier: String, name: String,
        userId: String?, status: String, caps: List<CapabilitiesEntity> = hardware.capabilities
    ) = HealthDevice(
        hwid = identifier,
        hwIdentifier = hwIdentifier,
        bluetoothIdentifier = identifier,
        type = hardware.type,
        model = model,
        connectionStatus = 0,
        alias = name,
        userId = userId,
        manufacturer = hardware.manufacturer,
        serialNumber = "",
        name = name,
        status = status,
        capabilities = GsonProvider.get().toJson(caps)
    )
}
