package com.obvero.rpm.devices.device_api;

import android.content.Context;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.repository.RemoteUserRepository;
import com.obvero.rpm.devices.device_method.DeviceMethod;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * What every device class offers. A Java interface, so implementations may choose the nullability of
 * isConnectible's parameters.
 */
public interface IDevice {
    /** Prepares a newly paired device (bonding, clock, ...). */
    Completable setup();

    List<DeviceMethod> supportedMethods();

    /** Emits true once the device is found (and reachable) under this address. */
    Observable<Boolean> isConnectible(Context context, String hwid, String deviceName);

    /** Undoes on the device what pairing did; nothing for devices that keep no pairing. */
    default Completable remove(HealthDeviceRepository healthDeviceRepository, RemoteUserRepository userRepository) {
        return Completable.complete();
    }

    /** Readings stored on the device; none for devices without a memory. */
    default Single<?> syncHistoryData() {
        return Single.just(Collections.emptyList());
    }
}
