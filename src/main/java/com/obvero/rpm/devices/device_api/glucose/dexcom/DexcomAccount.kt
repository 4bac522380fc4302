package com.obvero.rpm.devices.device_api.glucose.dexcom

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.repository.RemoteUserRepository
import com.obvero.rpm.devices.device_api.manual.ManualDevice
import com.obvero.rpm.devices.device_method.DeviceMethod

import io.reactivex.rxjava3.core.Completable

/**
 * A Dexcom account connected to the patient on the server (hwid is the account's id); the readings
 * come through the server, so no radio is involved. Removing the device disconnects the account.
 */
class DexcomAccount(private val accountId: String) : ManualDevice() {

    override fun supportedMethods(): List<DeviceMethod> = emptyList()

    override fun remove(healthDeviceRepository: HealthDeviceRepository, userRepository: RemoteUserRepository): Completable =
        userRepository.removeConnectedAccount(accountId)
}
