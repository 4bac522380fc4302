package com.obvero.rpm.interfaces

import androidx.annotation.CheckResult

import com.obvero.rpm.data.model.ConnectionStatus

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Interface to connection to MQTT server
 */
interface MqttConnection {
    /**
     * Setup MQTT connection and eventually connect to server
     *
     * @return A Completable emitting onComplete if the setup succeeds, onError otherwise
     */
    fun setup(): Completable

    /**
     * Connect to MQTT server
     *
     * @return A Completable emitting onComplete if the connection succeeds, onError otherwise
     */
    @CheckResult
    fun connect(): Completable

    /**
     * Disconnect to MQTT server
     *
     * @return A Completable emitting onComplete if the disconnection succeeds, onError otherwise
     */
    @CheckResult
    fun disconnect(): Completable

    /**
     * Enqueue message for sending
     */
    fun enqueueMessageForSending(message: String): Single<Boolean>

    /**
     * Get Observable of ConnectionStatus
     *
     * @return Observable emitting the current and following ConnectionStatus
     */
    fun listenConnection(): Observable<ConnectionStatus>

    /**
     * Checks whether MQTT connection is established
     */
    fun isConnected(): Boolean
}
