/*
 * Keeps one MQTT connection for sending patient logs, and uses a phone-line serial path when MQTT
 * is not chosen. Setup first builds a connection from the config cached in shared preferences; on
 * any failure it fetches a fresh config from the remote endpoint, caches it and connects again.
 * The current connection lives in one field that only the synchronized updateAndGet replaces, and
 * publishing, status checks and reconnection all read that field. publishPatientLog picks MQTT
 * when there is internet and the wired mode is not forced; otherwise it uses the phone line when
 * one is usable.
 */
package com.obvero.rpm.network

import android.content.Context
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.response.MqttConfig
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.model.ConnectionMode
import com.obvero.rpm.data.model.ConnectionStatus
import com.obvero.rpm.data.model.RemotePatientLog
import com.obvero.rpm.data.model.WiredConnectionConfig
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.interfaces.MqttConnection
import com.calnebex.rxcom.model.SerialResponseCode
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class MqttService(@ApplicationContext private val context: Context,
                  private val service: RemoteUserEndpoint,
                  private val userAuth: UserAuth,
                  private val sharedPrefs: SharedPrefs,
                  private val phoneLineService: PhoneLineService,
                  private val mqttConnectionFactory: MqttConnectionFactory = MqttConnectionFactory()) {
    private var mqttConnection: MqttConnection? = null

    fun setup(): Completable {
        return softConnectMqtt()
            .onErrorResumeNext { hardConnectMqtt() }
    }
    /**
     * When no user is logged in, this completes without creating a connection, so the field keeps
     * whatever the soft attempt left there, or stays null if nothing was cached.
     */
    private fun hardConnectMqtt(): Completable {
        return if(userAuth.isUserLogin()) {
            fetchAndCacheMqttConfig()
                .flatMapCompletable { updateAndGet(mqttConnectionFactory.createConnection(context, it)).setup() }
        } else Completable.complete()
    }

    /**
     * The field is assigned before the !! check, so a null from the factory clears the current
     * connection and then throws NullPointerException.
     */
    @Synchronized
    private fun updateAndGet(instance: MqttConnection?): MqttConnection {
        mqttConnection = instance
        return instance!!
    }

    private fun fetchAndCacheMqttConfig(): Single<MqttConfig>{
        return service.mqttConfig()
                .subscribeOn(Schedulers.io())
                .doOnSuccess { cacheMqttConfig(it) }
    }

    private fun cacheMqttConfig(config: MqttConfig) {
        // getCachedConfig reads this string back as JSON with Gson, so the stored text must stay
        // in that format.
        sharedPrefs.put(MQTT_CONFIG, config.toString())
    }

    @Synchronized
    private fun softConnectMqtt(): Completable {
        // A missing cache fails with IllegalArgumentException so that setup moves on to the hard
        // connect. A failed setup closes the client of an MqttConnectionImpl, ignores any close
        // error, and then rethrows the original error, which still triggers the fallback.
        return getCachedConfig()?.let {
            val connection = updateAndGet(mqttConnectionFactory.createConnection(context, it))
            connection.setup()
                .onErrorResumeNext { e ->
                    Completable.fromAction { (connection as? MqttConnectionImpl)?.mqttClient?.close() }
                        .onErrorComplete().andThen(Completable.error(e))
                }
        } ?: Completable.error(IllegalArgumentException())
    }

    private fun getCachedConfig(): MqttConfig? {
        return try {
            val config = sharedPrefs.getString(MQTT_CONFIG, null)
            if (config == null) null else GsonProvider.get().fromJson(config, MqttConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun publishMeasureLog(log: PatientLog, isSlowData: Boolean = true, type: RemotePatientLog.RPMLogType = RemotePatientLog.RPMLogType.SYNC_MESSAGE): Single<Boolean> {
        // The !! on the token throws at once, before any Single is returned, when no hashed token
        // exists.
        return publishPatientLog(RemotePatientLog(log, userAuth.getHashedToken()!!, type), isSlowData)
    }

    fun publishPatientLog(remotePatientLog: RemotePatientLog, isSlowData: Boolean = true): Single<Boolean> {
        val supportPhoneLine = DeviceHelper.isSupportPhoneLine()
        val useWiredConnection = useWiredConnection()
        // Forced mode counts only when the phone line is usable. For example, with internet and
        // FORCE mode but no connectible line, the log still goes over MQTT.
        val usePhoneLine = useWiredConnection && phoneLineService.hasConnectibleLine() && supportPhoneLine
        val forcedPhoneLine = usePhoneLine && isForcedPhoneLine()
        // An already connected MQTT client counts as internet even when the device reports no
        // connection.
        val hasInternet = DeviceHelper.hasConnection(context) || isConnected()
        return if((hasInternet) && !forcedPhoneLine) {
            // This branch never falls back to the phone line; with no connection it just errors.
            return if(mqttConnection == null) {
                Single.error(IllegalStateException())
            } else mqttConnection!!.enqueueMessageForSending(remotePatientLog.toString())
        }
        else if(usePhoneLine) {
            phoneLineService.publishMeasureLog(remotePatientLog, isSlowData)
                .map { it == SerialResponseCode.ACK.code }
        }
        else Single.error(IllegalStateException())
    }

    private fun isForcedPhoneLine(): Boolean {
        // A missing wired config means not forced.
        return getWiredConnectionConfig()?.let { it.mode == ConnectionMode.FORCE } ?: false
    }

    private fun getWiredConnectionConfig(): WiredConnectionConfig? {
        return sharedPrefs["wired_connection_config", WiredConnectionConfig::class.java, null]
    }

    private fun useWiredConnection(): Boolean {
        return sharedPrefs.getBoolean("using_wired_connection", false)
    }

    fun isConnected(): Boolean {
        return mqttConnection?.isConnected() ?: false
    }

    fun listenForConnectedStatus(): Flowable<Boolean> {
        // This throws NullPointerException if called before any connection has been created.
        // LATEST keeps only the newest status for slow consumers.
        return mqttConnection!!.listenConnection()
            .map{ it == ConnectionStatus.CONNECTED }
            .toFlowable(BackpressureStrategy.LATEST)
    }

    fun updateConnection(config: MqttConfig): Completable {
        // Defer waits until the old connection has disconnected before building the new one. The
        // config is cached only after the new setup succeeds, so a failed update leaves the
        // previous cache in place.
        val getConnection = if(mqttConnection == null) Completable.complete() else mqttConnection!!.disconnect()
        return getConnection.andThen(
            Completable.defer {
                updateAndGet(mqttConnectionFactory.createConnection(context, config)).setup()
            }
        ).doOnComplete {
            cacheMqttConfig(config)
        }
    }

    /**
     * This is fire-and-forget: errors are logged and then swallowed, and the Disposable is
     * discarded.
     */
    fun setupAsync(){
        setup()
            .subscribeOn(Schedulers.io())
            .doOnComplete { Timber.i("connect mqtt successful") }
            .doOnError { Timber.e(it,"connect mqtt failed") }
            .onErrorComplete()
            .subscribe()
    }

    fun checkUsbSerialSetup() = phoneLineService.checkUsbSerialSetup()

    companion object{
        const val MQTT_CONFIG = "mqtt_config"
    }
}
