/*
 * Runs as a sticky foreground service that keeps one notification (id 998) up to date and, every
 * five minutes, asks ForegroundServiceRepository whether to measure the active watch. A Bluetooth
 * state receiver starts scanning for the active device when the adapter turns on, and clears those
 * scans when it turns off. Measure screens signal through the enterMeasure and quitMeasure
 * broadcasts, which take and release a ReentrantLock and record finished device IDs in
 * completeDevices; isAutopilotActive and isDeviceReady read that state. The companion's start and
 * stop both go through startForegroundService, and onStartCommand uses the intent action to either
 * begin the periodic job or shut down.
 */
package com.obvero.rpm.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.content.IntentFilter
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.obvero.rpm.R
import com.obvero.rpm.data.event_models.AutoPilotEvent
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.repository.ForegroundServiceRepository
import com.obvero.rpm.devices.DeviceModelDetector
import com.obvero.rpm.helper.BluUtils
import com.obvero.rpm.helper.ResourceHelper
import com.obvero.rpm.helper.TimedCache
import com.obvero.rpm.ui.activity.MainActivity
import com.polidea.rxandroidble3.scan.ScanResult
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@AndroidEntryPoint
class KumoService : Hilt_KumoService() {
    @Inject
    lateinit var deviceRepository: HealthDeviceRepository

    @Inject
    lateinit var serviceRepository: ForegroundServiceRepository

    /**
     * Keys are device addresses or hwids, and a non-empty value makes isDeviceReady return false
     * for that key. The cache is built through expiringEvery with LOCK_COMPLETE_DEVICE, 30, in
     * seconds.
     */
    val completeDevices: TimedCache = TimedCache.expiringEvery(LOCK_COMPLETE_DEVICE, TimeUnit.SECONDS)

    /**
     * Holds the scanner subscriptions. clear() disposes them but keeps the composite usable, so
     * scanning can restart after Bluetooth comes back on.
     */
    private val scanDisposables = CompositeDisposable()
    /**
     * Holds the five-minute job and is passed to measureActiveWatch, so anything the repository
     * adds here is disposed together with the job in onDestroy.
     */
    var measureDisposables = CompositeDisposable()

    private val btStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // With ERROR as the default, an intent without the extra matches no branch and is
                // ignored.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_ON -> {
                        Timber.i("BT ON")
                        // On STATE_ON the title is recomputed from repository state, which
                        // replaces the Bluetooth-off text.
                        updateNotificationTitle()
                        startDeviceScanner()
                    }

                    // Scanning already stops at TURNING_OFF, before the adapter reaches OFF, and
                    // the title shows the fixed Bluetooth-off text.
                    BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                        Timber.i("BT OFF")
                        updateNotificationTitle(getString(com.obvero.rpm.R.string.bluetooth_is_off))
                        stopDeviceScanner()
                    }

                }
            }
        }
    }

    /**
     * Taken on the main thread by enterMeasureReceiver while a measure screen is open.
     * isAutopilotActive treats it as blocking only for MEASURE_LOCK_TIMEOUT after lockTime.
     */
    private val lock = ReentrantLock()
    private val lockTime = AtomicLong()

    private val enterMeasureReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Each enter broadcast adds one hold count to the reentrant lock and moves lockTime to
            // now, which restarts the ten-minute window.
            lock.lock()
            lockTime.set(System.currentTimeMillis())
        }
    }

    private val quitMeasureReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Releases only one hold count, and only on the thread that took the lock.
            if (lock.isHeldByCurrentThread) lock.unlock()
            // Stores a non-empty marker under the reported address so isDeviceReady returns false
            // for it. Without the extra, only the lock is released.
            intent?.getStringExtra(DEVICE_ID)?.let { completeDevices.put(it, "cached") }
        }
    }

    /**
     * A new filter is built on each read. btStateReceiver acts only on ACTION_STATE_CHANGED, so
     * the other actions reach it but match nothing.
     */
    private val intentFilter: IntentFilter
        get() {
            val res = IntentFilter()
            res.apply {
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                addAction(BluetoothDevice.ACTION_NAME_CHANGED)
                addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT)
                addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)
            }
            return res
        }

    override fun onCreate() {
        super.onCreate()
        Timber.i("KumoService onCreate")
        // Only the app's own measure screens send these, so the receivers are not exported.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(enterMeasureReceiver, IntentFilter(ACTION_ENTER_MEASURE), Context.RECEIVER_NOT_EXPORTED)
            registerReceiver(quitMeasureReceiver, IntentFilter(ACTION_QUIT_MEASURE), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(enterMeasureReceiver, IntentFilter(ACTION_ENTER_MEASURE), PERMISSION_MEASURE, null)
            registerReceiver(quitMeasureReceiver, IntentFilter(ACTION_QUIT_MEASURE), PERMISSION_MEASURE, null)
        }

        if (SDK_INT >= Build.VERSION_CODES.O) {
            // Runs in onCreate, before onStartCommand, so any launch through
            // startForegroundService, the stop request included, is promoted to foreground in
            // time.
            startForeground(FOREGROUND_NOTIFICATION_ID, createBackgroundNotification(getString(R.string.foreground_measure_off)))
        }
        // Drops any earlier registration first. The failure when none exists is swallowed, as is a
        // failing register.
        unregisterBtReceiver()
        try {
            registerReceiver(btStateReceiver, intentFilter)
        } catch (e: Throwable) {
        }

        val adapter = BluUtils.getAdapter(this)
        // When the adapter is off or missing, scanning waits for the STATE_ON broadcast instead.
        if (adapter?.isEnabled == true) startDeviceScanner()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.i("KumoService onStartCommand action=${intent?.action}")
        // Runs for every start, ACTION_STOP included, before the action is checked.
        updateNotificationTitle()
        // Any other action, including the null intent of a sticky restart, starts the five-minute
        // job only if none is running, so repeated start calls do not stack intervals.
        when (intent?.action) {
            ACTION_STOP -> stopService()
            else -> if (measureProcess == null || measureProcess!!.isDisposed) runJobs()
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand with a null intent.
        return START_STICKY
    }

    private fun unregisterBtReceiver() {
        try {
            unregisterReceiver(btStateReceiver)
        } catch (e: Throwable) {
        }
    }

    private fun startDeviceScanner() {
        // Each call adds a new subscription to scanDisposables. Scans started earlier stay until
        // stopDeviceScanner clears them.
        startWatchScanner()
    }

    private fun stopDeviceScanner() {
        scanDisposables.clear()
    }

    /**
     * A null result, or a model DeviceModelDetector does not accept for autopilot, is dropped
     * without marking or posting.
     */
    private fun onDeviceDetected(device: HealthDevice?) {
        if (device == null) return
        if (!DeviceModelDetector.isDeviceSupportAutoPilot(device)) return
        // The marker is stored before the event is posted, so isDeviceReady returns false for this
        // hwid key while the cache holds it.
        completeDevices.put(device.hwid, DUMMY_VALUE)
        EventBus.getDefault().post(AutoPilotEvent(device))
    }

    private fun startAutoPilotScanner() {
        Timber.d("KM: start autopilot scan devices")
        // Every scan result passes the filter before conversion. Only results for which
        // isAutopilotActive and isDeviceReady both return true reach convertToUserDevice.
        val disposable = BluUtils.scanDevices(this, 2, 1)
            .subscribeOn(Schedulers.io())
            .filter {
                val active = isAutopilotActive()
                val ready = isDeviceReady(it.address)
                Timber.i("KM: device found: ${it.address} name=${it.name} active=$active deviceReady=$ready")
                active && ready
            }
            .flatMapSingle { serviceRepository.convertToUserDevice(it.address) }
            .subscribe(
                {
                    onDeviceDetected(it.getOrNull())
                },
                {
                    // An error ends this scan stream, and nothing here restarts it.
                    Timber.e(it, "AutoPilot scanner error!")
                }
            )
        scanDisposables.add(disposable)
    }

    private fun startWatchScanner() {
        // Each emission of the active device starts a scan for its hwid, and the results are only
        // logged.
        val disposable = deviceRepository.getActiveDevice()
            .subscribeOn(Schedulers.io())
            .flatMap {
                BluUtils.scanForDevice(this, it.hwid)
            }
            .subscribe(
                { scanResult: ScanResult ->
                    Timber.tag("WatchScanner").i("Found bluetooth watch ${scanResult.bleDevice.name}")
                },
                { error: Throwable ->
                    Timber.tag("WatchScanner").w("Scan problem: ${error.message}")
                }
            )
        // Kept with the other scans so that Bluetooth turning off, or onDestroy, disposes it. An
        // error ends it until the next startDeviceScanner.
        scanDisposables.add(disposable)
    }

    /**
     * Set by runJobs. onStartCommand checks it for null or disposed before starting another job.
     */
    var measureProcess: Disposable? = null

    private fun runJobs() {
        // interval first emits five minutes after subscription, not at once. Each tick refreshes
        // the notification, and a measurement runs only when getAndUpdateForegroundFlag returns
        // true.
        Observable
            .interval(5, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .doOnEach { updateNotificationTitle() }
            .filter { serviceRepository.getAndUpdateForegroundFlag() }
            .flatMapCompletable { serviceRepository.measureActiveWatch(measureDisposables) }
            .subscribe(
                {

                },
                {
                    // An error from the flag check or the measurement ends the interval.
                    // measureProcess then reports disposed, so the next onStartCommand starts a
                    // new job.
                    Timber.e(it, "Foreground job error")
                }
            )
            .also {
                // Also added to measureDisposables, so the clear in onDestroy stops it.
                measureProcess = it
                measureDisposables.add(it)
            }
    }

    private fun updateNotificationTitle() {
        if (serviceRepository.isRealtimeMonitorOn()) {
            // With realtime monitoring on, any positive isForceForeground() value selects the
            // force-foreground text, and zero or less selects the plain measure-on text.
            val title: String = if (serviceRepository.isForceForeground() > 0)
                getString(com.obvero.rpm.R.string.force_foreground_mode)
            else getString(com.obvero.rpm.R.string.foreground_measure_on)
            updateNotificationTitle(title)
        } else {
            val title: String = getString(com.obvero.rpm.R.string.foreground_measure_off)
            updateNotificationTitle(title)
        }
    }

    private fun updateNotificationTitle(title: String) {
        if (SDK_INT >= Build.VERSION_CODES.M) {
            val notification = createBackgroundNotification(title)
            val notifManager = this.getSystemService(NotificationManager::class.java)
            // Posting under the foreground notification's id replaces its text in place. Below
            // Android M nothing is updated.
            notifManager?.notify(FOREGROUND_NOTIFICATION_ID, notification)
        }
    }

    private fun createBackgroundNotification(msg: String): Notification {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = applicationContext.getSystemService(NotificationManager::class.java)
            // Channel id and name are both TAG, the same id the builder uses below. The channel is
            // created on every call, at low importance, with no sound, vibration, lights or badge.
            val channelObj = NotificationChannel(
                TAG,
                TAG,
                NotificationManager.IMPORTANCE_LOW
            )
            channelObj.setSound(null, null)
            channelObj.enableVibration(false)
            channelObj.enableLights(false)
            channelObj.setShowBadge(false)
            channelObj.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager?.createNotificationChannel(channelObj)
        }
        val notificationIntent = Intent(this, MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for MainActivity.
        // FLAG_IMMUTABLE is added from M on, and Android 12 and later require a mutability flag.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0, notificationIntent, if (SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        return NotificationCompat.Builder(this, TAG)
            .setContentTitle(resources.getString(com.obvero.rpm.R.string.app_name))
            .setContentText(msg)
            .setSmallIcon(com.obvero.rpm.R.drawable.ic_notification)
            .setColor(ResourceHelper.getColor(this, com.obvero.rpm.R.color.primaryColor))
            .setContentIntent(pendingIntent)
            .build()
    }

    /** Started, never bound. */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the five-minute job and whatever the repository added, then the scans.
        measureDisposables.clear()
        stopDeviceScanner()
        unregisterBtReceiver()
        // Unregistered without a guard because onCreate registers both on every path.
        unregisterReceiver(enterMeasureReceiver)
        unregisterReceiver(quitMeasureReceiver)
    }

    private fun stopService() {
        if (SDK_INT >= Build.VERSION_CODES.O)
            // STOP_FOREGROUND_REMOVE drops the notification, and stopSelf then leads to onDestroy.
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun isAutopilotActive(): Boolean {
        if (lock.isLocked) {
            // Example: the lock is taken at t. At t plus 5 minutes, lockTime is greater than now
            // minus 600000, so false is returned. At t plus 11 minutes it is not, so the lock is
            // released and true is returned.
            if (lockTime.get() > System.currentTimeMillis() - MEASURE_LOCK_TIMEOUT) return false
            lock.unlock()
        }
        return true
    }

    /**
     * An address absent from the cache yields null and therefore true. A stored "cached" or
     * DUMMY_VALUE is non-empty, so it yields false.
     */
    private fun isDeviceReady(macAddress: String) = completeDevices[macAddress]?.isNullOrEmpty() ?: true

    companion object {
        private const val TAG = "App foreground service"

        const val FOREGROUND_NOTIFICATION_ID = 998

        /**
         * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
         */
        private const val MEASURE_LOCK_TIMEOUT = 10 * 60 * 1000
        /**
         * Seconds handed to TimedCache.expiringEvery for completeDevices.
         */
        private const val LOCK_COMPLETE_DEVICE = 30L

        private const val ACTION_ENTER_MEASURE =
            "com.obvero.rpm.services.kumoservice.action.start_measure"
        private const val ACTION_QUIT_MEASURE =
            "com.obvero.rpm.services.kumoservice.action.stop_measure"
        private const val ACTION_STOP =
            "com.obvero.rpm.services.kumoservice.action.stop"
        /** Signature permission of the manifest: before Android 13 only this app may send the two broadcasts. */
        private const val PERMISSION_MEASURE = "com.obvero.rpm.permission.MEASURE"
        private const val DEVICE_ID = "device_id"
        private const val DUMMY_VALUE = "dummy_value"

        fun stop(context: Context) {
            val intent = Intent(context, KumoService::class.java)
            intent.action = ACTION_STOP
            // Stopping also goes through startForegroundService. The startForeground call in
            // onCreate meets that requirement before onStartCommand stops the service.
            ContextCompat.startForegroundService(context, intent)
        }

        fun start(context: Context) {
            val intent = Intent(context, KumoService::class.java)
            ContextCompat.startForegroundService(context, intent)
        }

        /**
         * Only a running service has the receiver registered, so a broadcast sent while it is
         * stopped takes no lock.
         */
        fun enterMeasure(context: Context) {
            context.sendBroadcast(Intent(ACTION_ENTER_MEASURE))
        }

        /**
         * With macAddress null, only the lock is released. Otherwise the address is also marked
         * complete.
         */
        fun quitMeasure(context: Context, macAddress: String? = null) {
            context.sendBroadcast(Intent(ACTION_QUIT_MEASURE).apply {
                macAddress?.let { putExtra(DEVICE_ID, macAddress) }
            })
        }
    }
}
