/*
 * Keeps app-wide settings in SharedPrefs as one injected singleton. Most accessors read or write
 * the preferences on every call. The exception is clientId, which is generated once, persisted and
 * then cached in memory. The wired-connection getters always return a config, falling back to an
 * AUTO-mode default when none is saved.
 */
package com.obvero.rpm.data.repository

import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.model.ConnectionMode
import com.obvero.rpm.data.model.WiredConnectionConfig

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppRepository @Inject constructor(private val sharedPref: SharedPrefs) {

    /**
     * The empty string marks "not loaded yet". Double-checked locking makes the first caller
     * either reuse the stored id or create a random UUID and save it, so the id stays the same
     * across restarts. Later calls return the cached field without touching the preferences. The
     * private setter leaves the getter as the only writer.
     */
    var clientId = ""
        get() {
            if (field == "") {
                synchronized(this) {
                    if (field == "") {
                        if (sharedPref.isHaveKey(CLIENT_ID_STORED_KEY)) {
                            field = sharedPref.getString(CLIENT_ID_STORED_KEY, "") as String
                        } else {
                            field = UUID.randomUUID().toString()
                            sharedPref.put(CLIENT_ID_STORED_KEY, field)
                        }
                    }
                }
            }
            return field
        }
        private set

    /**
     * Returns 1 when no version has been stored yet.
     */
    var contactVersion: Int
        get() = sharedPref.getInt(KEY_CONTACT_VERSION, 1)
        set(ver) = sharedPref.put(KEY_CONTACT_VERSION, ver)

    /**
     * Returns -1 when no raw id has been stored yet.
     */
    var contactRawId: Long
        get() = sharedPref.getLong(KEY_CONTACT_RAW_ID, -1)
        set(rawId) = sharedPref.put(KEY_CONTACT_RAW_ID, rawId)

    fun setUseWiredConnection(enabled: Boolean) {
        sharedPref.put(KEY_USE_WIRED_CONN, enabled)
    }

    fun useWiredConnection(): Boolean = sharedPref.getBoolean(KEY_USE_WIRED_CONN, false)

    fun saveWiredConnectionConfig(config: WiredConnectionConfig) {
        sharedPref.put(KEY_WIRED_CONN_CONFIG, config)
    }

    /**
     * Falls back to the default both when the key is absent and when the preferences return null.
     */
    fun getWiredConnectionConfig(): WiredConnectionConfig {
        val default = WiredConnectionConfig("15555550100", ConnectionMode.AUTO)
        return sharedPref.get<WiredConnectionConfig>(KEY_WIRED_CONN_CONFIG, WiredConnectionConfig::class.java, default)
            ?: default
    }

    companion object {
        const val CLIENT_ID_STORED_KEY = "client_id"
        private const val KEY_CONTACT_VERSION = "cache_contact_version"
        private const val KEY_CONTACT_RAW_ID = "cache_contact_raw_id"

        private const val KEY_USE_WIRED_CONN = "using_wired_connection"
        private const val KEY_WIRED_CONN_CONFIG = "wired_connection_config"
    }

    /**
     * The default mode is AUTO, so this stays false until a config with FORCE is saved.
     */
    fun isForcedPhoneLine(): Boolean =
        getWiredConnectionConfig().mode == ConnectionMode.FORCE

    /**
     * The key embeds the model string, so each model has its own flag, and the flag reads false
     * until it is set.
     */
    fun isSkipConnectHelp(model: String): Boolean = sharedPref.getBoolean("skip-dialog-$model", false)

    fun setSkipConnectHelp(model: String, isSkip: Boolean) =
        sharedPref.put("skip-dialog-$model", isSkip)
}
