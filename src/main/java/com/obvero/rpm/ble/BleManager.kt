package com.obvero.rpm.ble

import android.content.Context

/**
 * Holds the one BleModule of the process; its client is created on first use.
 */
object BleManager {
    @Volatile
    private var instance: BleAdapter? = null

    @JvmStatic
    fun getInstance(context: Context): BleAdapter =
        instance ?: synchronized(this) {
            instance ?: BleModule(context.applicationContext ?: context).also {
                it.createClient(null)
                instance = it
            }
        }
}
