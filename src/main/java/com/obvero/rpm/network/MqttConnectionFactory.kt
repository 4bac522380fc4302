/*
 * Builds an MqttConnectionImpl for an MQTT config.
 */
package com.obvero.rpm.network

import android.content.Context

import com.obvero.rpm.data.api.response.MqttConfig
import com.obvero.rpm.interfaces.MqttConnection

/**
 * Builds the MQTT connection for a config.
 */
open class MqttConnectionFactory {

    /**
     * Prefers the application context, falling back to the given one when that is null.
     */
    open fun createConnection(context: Context, config: MqttConfig): MqttConnection? =
        MqttConnectionImpl(context.applicationContext ?: context, config)
}
