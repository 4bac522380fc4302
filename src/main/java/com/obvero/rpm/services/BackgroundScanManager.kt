package com.obvero.rpm.services

import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs

import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

/**
 * Keeps the address of the device to look for in background scans: the active band/watch.
 */
object BackgroundScanManager {
    const val KEY_SCAN_DEVICE = "background_scan_device"
    private val SCANNED_TYPES = setOf("band", "watch")

    fun updateActiveDevice(device: HealthDevice, prefs: SharedPrefs) {
        if (device.type in SCANNED_TYPES) {
            prefs.put(KEY_SCAN_DEVICE, device.hwid)
        }
    }

    /** Takes the active device from the database again; without one, nothing is scanned for. */
    fun reConfigScan(repository: HealthDeviceRepository, prefs: SharedPrefs) {
        repository.getActiveDevice()
            .subscribeOn(Schedulers.io())
            .subscribe({ device ->
                if (device.type in SCANNED_TYPES) prefs.put(KEY_SCAN_DEVICE, device.hwid) else prefs.remove(KEY_SCAN_DEVICE)
            }, {
                Timber.i("no active device to scan for")
                prefs.remove(KEY_SCAN_DEVICE)
            })
    }
}
