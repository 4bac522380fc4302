package com.obvero.rpm.devices.device_api.glucose.accucheck

import android.content.Context
import com.obvero.rpm.ble.BleAdapter
import com.obvero.rpm.ble.time_service.CurrentTimeService
import com.obvero.rpm.devices.device_api.glucose.GeneralGlucose
import io.reactivex.rxjava3.core.Completable

/**
 * Accu-Chek meters read the phone's clock themselves from the Current Time Service, so setting the
 * time only makes sure that GATT server is running.
 */
class AccuChek(context: Context, bleAdapter: BleAdapter, hwid: String) : GeneralGlucose(context, bleAdapter, hwid) {
    override fun syncTime(): Completable = Completable.fromAction {
        CurrentTimeService.startServer(context.applicationContext)
    }
}
