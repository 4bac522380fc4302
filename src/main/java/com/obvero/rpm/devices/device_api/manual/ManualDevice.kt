package com.obvero.rpm.devices.device_api.manual

import android.content.Context

import com.obvero.rpm.devices.device_api.IDevice
import com.obvero.rpm.devices.device_method.DeviceMethod

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * A device the phone does not talk to (the patient's own meter, whose readings are typed in, or a
 * cloud account): nothing to prepare, always reachable, readings by manual input.
 */
open class ManualDevice : IDevice {

    override fun setup(): Completable = Completable.complete()

    override fun supportedMethods(): List<DeviceMethod> = listOf(DeviceMethod.MANUAL_INPUT)

    override fun isConnectible(context: Context?, hwid: String?, deviceName: String?): Observable<Boolean> = Observable.just(true)
}
