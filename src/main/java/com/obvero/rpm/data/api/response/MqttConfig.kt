/*
 * Holds the MQTT connection details: the broker URI, the credentials, the two certificates as
 * strings and a routing key.
 */
package com.obvero.rpm.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MqttConfig(
    @Expose
    @SerializedName("mqttUri")
    val mqttUri: String? = null,
    @Expose
    @SerializedName("username")
    val username: String? = null,
    @Expose
    @SerializedName("password")
    val password: String? = null,
    @Expose
    @SerializedName("caCert")
    val caCert: String? = null,
    @Expose
    @SerializedName("p12Cert")
    val p12Cert: String? = null,
    @Expose
    @SerializedName("routingKey")
    val routingKey: String? = null
) {
    /**
     * Stored as JSON in prefs and parsed back with Gson.
     */
    override fun toString(): String {
        // Every field defaults to null and a plain Gson skips nulls. A config that lacks a key
        // therefore parses back with that key still null.
        return Gson().toJson(this)
    }
}
