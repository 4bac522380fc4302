package com.obvero.rpm

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.worker.LocalAlarmWorker
import com.obvero.rpm.worker.SyncDmpWorker
import com.polidea.rxandroidble3.RxBleClient
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The application. Hilt_App injects the fields below before onCreate's own work, which connects
 * MQTT and schedules the DMP sync and the daily reminder polling. WorkManager builds the workers
 * through the injected HiltWorkerFactory.
 */
@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {
    @Inject
    lateinit var rxBleClient: RxBleClient

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var mqttService: MqttService

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    override fun onCreate() {
        instance = this
        super.onCreate()
        mqttService.setupAsync()
        SyncDmpWorker.configWorker(this)
        LocalAlarmWorker.startPollingReminder(this)
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun self(): App = instance
    }
}
