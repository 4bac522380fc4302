/*
 * Decides whether the app should run in the foreground and runs one measurement pass while it
 * does. The foreground decision combines the login state, a realtime-monitor preference and a
 * stored `force_foreground` counter, which `getAndUpdateForegroundFlag` decrements on each check.
 * `measureActiveWatch` wraps the band measure-and-sync call in a Completable that completes
 * whether the measurement succeeds, fails or times out. `convertToUserDevice` looks up a stored
 * device by hardware id and reports a miss as a failed `kotlin.Result` instead of an error.
 */
package com.obvero.rpm.data.repository

import android.content.Context
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.exceptions.EmptyResultException
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.BandMeasureService
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.Result
import timber.log.Timber

class ForegroundServiceRepository @Inject constructor(@ApplicationContext private val context: Context,
                                                      private val userAuth: UserAuth,
                                                      private val sharedPrefs: SharedPrefs,
                                                      private val  deviceRepository: HealthDeviceRepository,
                                                      private val  measureRepository: VitalSignMeasureRepository,
                                                      private val notificationRepository: AppNotificationRepository,
                                                      private val  mqttService: MqttService) {
    fun isRealtimeMonitorOn(): Boolean {
        // A missing preference counts as on, so realtime monitoring stays enabled until the user
        // turns it off.
        val isEnableRealtime = sharedPrefs.getBoolean("is_continuous_monitor_on", true)
        // Both conditions are needed, so a logged-out user never gets realtime monitoring, even
        // with the preference on.
        return userAuth.isUserLogin() && isEnableRealtime
    }

    // The force-foreground counter is consumed by one on every call, never going below zero
    fun getAndUpdateForegroundFlag(): Boolean {
        val forceForeground= sharedPrefs.getInt("force_foreground")
        // The result uses the counter value from before this call's decrement, so a stored 1 still
        // yields true once.
        val isNeedForeground = userAuth.isUserLogin() && (
                isRealtimeMonitorOn() || forceForeground > 0)

        // Example: a stored 2 becomes 1, and a stored 0 would become -1, which is clamped back to
        // 0.
        var newForceForeground = forceForeground - 1

        if(newForceForeground < 0)
            newForceForeground = 0

        // The write happens whatever the login state, so the counter is also used up while logged
        // out.
        sharedPrefs.put("force_foreground", newForceForeground)
        return isNeedForeground
    }

    fun isForceForeground(): Int {
        // Reads the counter with a default of 0 and does not decrement it.
        return sharedPrefs.getInt("force_foreground", 0)
    }

    fun measureActiveWatch(disposables: CompositeDisposable): Completable {
        // The inner subscription runs on the computation scheduler and is cut off after three
        // minutes.
        return Completable.create { emitter ->
            val disposable = BandMeasureService.measureAndSyncCompletable(context, measureRepository,
                mqttService, notificationRepository, sharedPrefs, userAuth, 3 )
                .subscribeOn(Schedulers.computation())
                .timeout(3L, TimeUnit.MINUTES)
                .subscribe({
                // Passes `measureAndSyncCompletable`'s completion straight through to the returned
                // Completable.
                emitter.onComplete()
            },{
                // A BLE disconnect is logged at debug level; every other error, including the
                // timeout, is logged as an error.
                if(it is BleDisconnectedException) {
                    Timber.d(it, "foreground measure cancelled cause by BleDisconnectedException")
                } else {
                    Timber.e(it, "foreground measure cancelled reason")
                }
                // Errors are logged and swallowed, so the returned Completable never signals
                // onError from the measurement.
                emitter.onComplete()
            })

            // Adding it to the caller's CompositeDisposable lets the caller stop the measurement
            // by clearing that container.
            disposables.add(disposable)
            // Disposing the returned Completable also disposes the inner measurement subscription.
            emitter.setCancellable { disposable.dispose() }
        }
    }


    fun convertToUserDevice(macAddress: String) : Single<Result<HealthDevice>> {
        return deviceRepository.getDevices().subscribeOn(Schedulers.io()).map {
            // Takes the first device whose `hwid` equals the MAC string exactly; the comparison is
            // case-sensitive.
            val device = it.find { device -> device.hwid == macAddress }
            if(device == null) {
                // A missing device is a normal emission carrying a failure, not an error on the
                // Single.
                Result.failure(EmptyResultException())
            } else {
                Result.success(device)
            }
        }
    }
}
