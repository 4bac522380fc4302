package com.obvero.rpm.network

import android.content.Context

import org.eclipse.paho.client.mqttv3.IMqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

import timber.log.Timber

/**
 * Builds the Paho client of an MQTT connection; messages in flight are kept in memory.
 */
open class MqttClientFactory {

    open fun createClient(context: Context, serverUri: String, clientId: String): IMqttAsyncClient? =
        try {
            MqttAsyncClient(serverUri, clientId, MemoryPersistence())
        } catch (e: Exception) {
            Timber.e(e, "MQTT: cannot create client for %s", serverUri)
            null
        }
}
