/*
 * Wraps a Paho asynchronous MQTT client behind MqttConnection and turns its listener callbacks
 * into RxJava Completable and Single results. Construction builds the client through a factory
 * from the configured URI and a random client id, and registers this object as its callback.
 * connect builds credential and TLS options and, on success, sets up an in-memory disconnected
 * buffer. While connected, enqueueMessageForSending publishes to a single routing key. Every
 * status change, whether from these methods or from Paho callbacks, passes through
 * notifyChangeStatus, which feeds the subject behind listenConnection and keeps the last status so
 * disconnect can restore it.
 */
package com.obvero.rpm.network

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.CheckResult

import com.obvero.rpm.data.api.response.MqttConfig
import com.obvero.rpm.data.model.ConnectionStatus
import com.obvero.rpm.helper.SslUtils
import com.obvero.rpm.interfaces.MqttConnection

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.UUID

import kotlin.text.Charsets

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

import timber.log.Timber

/**
 * The factory is used only in init, so it is a plain parameter rather than a field, and a caller
 * may pass its own.
 */
class MqttConnectionImpl(
    @ApplicationContext val context: Context,
    private val mqttConfig: MqttConfig,
    mqttClientFactory: MqttClientFactory = MqttClientFactory()
) : MqttConnection, MqttCallbackExtended {
    companion object {
        const val CERT_PASSWORD = ""
    }

    /**
     * Each instance gets its own id built from a random UUID.
     */
    private val clientId: String = "android-${UUID.randomUUID()}"
    var mqttClient: IMqttAsyncClient?
    private val connectionStatusSubject: BehaviorSubject<ConnectionStatus> =
        BehaviorSubject.createDefault(ConnectionStatus.DISCONNECTED)
    /**
     * Mirrors the value last pushed to the subject. disconnect reads it to put the status back
     * when disconnecting fails.
     */
    private var connectionStatus: ConnectionStatus = ConnectionStatus.DISCONNECTED //latest status
    /**
     * Topic for every publish; it falls back to "vital_sign" when the config has none.
     */
    private val routingKey: String = mqttConfig.routingKey ?: "vital_sign"

    init {
        // mqttUri must be non-null here, or construction throws a NullPointerException.
        mqttClient = mqttClientFactory.createClient(context, mqttConfig.mqttUri!!, clientId)
        mqttClient?.setCallback(this)
    }

    @SuppressLint("MissingPermission")
    @CheckResult
    override fun setup(): Completable {
        // Building options and emitting CONNECTING happen when this is called, but the Paho
        // connect itself runs only once the returned Completable is subscribed.
        return connect()
    }

    @SuppressLint("MissingPermission")
    @CheckResult
    override fun connect(): Completable {
        if (mqttClient == null) {
            return Completable.error(IllegalArgumentException("mqtt client is not initialized"))
        }

        // If the client is already connected, CONNECTED is re-emitted and the Completable
        // completes at once, without building options.
        if (mqttClient!!.isConnected) {
            Timber.d("MQTT: Already connected")
            notifyChangeStatus(ConnectionStatus.CONNECTED)
            return Completable.complete()
        }

        return try {
            // A null URI or password throws while the options are built, and the catch below turns
            // that into an ERROR status and a failed Completable.
            val connectionOptions = connectionOptions()
            notifyChangeStatus(ConnectionStatus.CONNECTING)
            Completable.create { emitter ->
                mqttClient!!.connect(connectionOptions, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        // notify connection status
                        notifyChangeStatus(ConnectionStatus.CONNECTED)

                        // create buffer and publish messages
                        configClient()

                        // The buffer options are set before completion, so work chained after
                        // connect runs with them in place.
                        emitter.onComplete()
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        notifyChangeStatus(ConnectionStatus.ERROR)
                        val throwable =
                            exception ?: IllegalStateException("MQTT: connect failed")
                        // tryOnError does nothing if the subscriber has already disposed, instead
                        // of reporting an undeliverable error.
                        emitter.tryOnError(throwable)
                    }

                })
            }
        } catch (e: Exception) {
            // notify connection status
            notifyChangeStatus(ConnectionStatus.ERROR)
            Completable.error(e)
        }
    }

    @CheckResult
    override fun disconnect(): Completable {
        val client = mqttClient
        if (client != null) {
            if (client.isConnected) {
                // The status is captured before switching to DISCONNECTING so a failure can
                // restore it. For example, CONNECTED goes to DISCONNECTING and then back to
                // CONNECTED.
                val latestStatus = connectionStatus
                notifyChangeStatus(ConnectionStatus.DISCONNECTING)
                // The 30 is Paho's quiesce timeout in milliseconds, the time allowed for in-flight
                // work to finish before the link closes.
                return Completable.create { emitter ->
                    mqttClient!!.disconnect(30, null, object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            // clients can't be reused after disconnect
                            mqttClient!!.close()

                            // notify connection status
                            notifyChangeStatus(ConnectionStatus.DISCONNECTED)

                            emitter.onComplete()
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            notifyChangeStatus(latestStatus)
                            val throwable =
                                exception ?: IllegalStateException("disconnect failed")
                            emitter.tryOnError(throwable)
                        }

                    })
                }
            }
        }
        // A null or already-disconnected client counts as success, and the status is left
        // unchanged.
        return Completable.complete()
    }

    /**
     * Runs after each successful connect. Paho then holds up to 100 messages published while
     * disconnected, in memory only, and drops the oldest when the buffer is full.
     */
    internal fun configClient() {
        val bufferOpts = DisconnectedBufferOptions().apply {
            isBufferEnabled = true // Enable message buffering for delayed sending
            bufferSize = 100 // Maximum number of messages to buffer
            isPersistBuffer = false // Keep buffered messages in memory only
            isDeleteOldestMessages = true // Allow buffer overflow, deleting the oldest messages
        }
        mqttClient!!.setBufferOpts(bufferOpts)
    }

    /**
     * set connection option such as username, addressUris, password, ...
     */
    private fun connectionOptions(): MqttConnectOptions {
        val isNotEmptyHost = mqttConfig.mqttUri?.isNotEmpty() ?: false
        val isNotEmptyPass: Boolean = mqttConfig.password?.isNotEmpty() ?: false
        val isNotEmptyCa: Boolean = mqttConfig.caCert?.isNotEmpty() ?: false
        val isNotEmptyP12: Boolean = mqttConfig.p12Cert?.isNotEmpty() ?: false

        return MqttConnectOptions().apply {
            serverURIs = arrayOf(mqttConfig.mqttUri!!)
            userName = mqttConfig.username
            password = mqttConfig.password!!.toCharArray()
            // The timeout is in seconds, and at most 200 unacknowledged publishes may be
            // outstanding. With automatic reconnect, Paho reopens the link itself and reports it
            // through connectComplete.
            connectionTimeout = 120
            maxInflight = 200
            isAutomaticReconnect = true
            isHttpsHostnameVerificationEnabled = true
            // The TLS socket factory comes from SslUtils, built from the CA and p12 certificates
            // with CERT_PASSWORD.
            socketFactory = SslUtils.getSocketFactory(
                mqttConfig.caCert,
                mqttConfig.p12Cert,
                CERT_PASSWORD
            )
        }
    }


    @SuppressLint("MissingPermission")
    override fun enqueueMessageForSending(message: String): Single<Boolean> {
        // Readiness is checked once, when this is called; if the client is missing or
        // disconnected, the caller gets an immediate error Single.
        if (mqttClient != null && mqttClient!!.isConnected) {
            return Single.create { emitter ->
                val payloadBytes: ByteArray = message.toByteArray(Charsets.UTF_8)
                // MqttMessage defaults apply: QoS 1 and not retained.
                val msg = MqttMessage(payloadBytes)
                mqttClient!!.publish(routingKey, msg, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        // Success is reported only through Paho's listener, and a failure arrives
                        // as an error, so the Single never emits false.
                        emitter.onSuccess(true)
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        val throwable = exception ?: IllegalStateException("publish message failed")
                        emitter.tryOnError(throwable)
                    }

                })
            }
        }
        return Single.error(IllegalStateException("client is not ready"))
    }

    /**
     * Get Observable of ConnectionStatus
     *
     * @return Observable emitting the current and following ConnectionStatus
     */
    override fun listenConnection(): Observable<ConnectionStatus> {
        // As a BehaviorSubject, it gives each new subscriber the latest status first, which is
        // DISCONNECTED before any change.
        return connectionStatusSubject
    }

    override fun isConnected(): Boolean {
        return mqttClient?.isConnected ?: false
    }

    /**
     * Update system connection status
     */
    internal fun notifyChangeStatus(status: ConnectionStatus) {
        // Only real changes are logged, but every call emits, so subscribers can see repeats such
        // as CONNECTED from each delivery.
        if (status != connectionStatus) {
            Timber.d("MQTT: connection status change: $status")
        }

        connectionStatusSubject.onNext(status)

        // store latest connection status
        connectionStatus = status
    }

    override fun connectionLost(cause: Throwable?) {
        // Paho calls this when the link drops; after an automatic reconnect, connectComplete
        // reports CONNECTED again.
        notifyChangeStatus(ConnectionStatus.DISCONNECTED)
    }

    /**
     * Any incoming message is taken as proof that the link is up.
     */
    override fun messageArrived(topic: String?, message: MqttMessage?) {
        // Connection stable
        notifyChangeStatus(ConnectionStatus.CONNECTED)
    }

    /**
     * Each completed delivery likewise marks the link as up.
     */
    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        // Connection stable
        notifyChangeStatus(ConnectionStatus.CONNECTED)
    }

    /**
     * Called after the first connect and after each automatic reconnect; reconnect tells which of
     * the two it is.
     */
    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
        // Connection stable
        notifyChangeStatus(ConnectionStatus.CONNECTED)
    }
}
