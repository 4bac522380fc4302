package com.obvero.rpm.helper.bluetooth

import com.obvero.rpm.data.local.db.entity.HealthDevice

/**
 * Per-device locks, so only one task talks to a device at a time. A lock is taken for a task type
 * (1 measure all, 2 background service, 3 foreground service, 4 real-time measure) and lapses after
 * its timeout; a negative timeout keeps it until it is unlocked.
 */
object BluetoothState {
    private class Lock(val type: Int, val expiresAt: Long)

    private val locks = HashMap<String, Lock>()

    private fun activeLock(hwid: String?): Lock? {
        val lock = locks[hwid ?: return null] ?: return null
        if (lock.expiresAt in 0..System.currentTimeMillis()) {
            locks.remove(hwid)
            return null
        }
        return lock
    }

    /** True when the lock was free (or had lapsed) and is now held for this task type. */
    @JvmStatic
    @Synchronized
    fun tryToAcquire(hwid: String?, lockType: Int, timeoutMs: Long): Boolean {
        if (hwid == null || activeLock(hwid) != null) return false
        locks[hwid] = Lock(lockType, if (timeoutMs < 0) -1 else System.currentTimeMillis() + timeoutMs)
        return true
    }

    /** Releases the lock when this task type holds it. */
    @JvmStatic
    @Synchronized
    fun unlock(hwid: String?, lockType: Long) {
        if (activeLock(hwid)?.type?.toLong() == lockType) locks.remove(hwid)
    }

    @JvmStatic
    fun unlock(device: HealthDevice?, lockType: Long) {
        val hwid: String? = device?.hwid
        unlock(hwid, lockType)
    }

    @JvmStatic
    @Synchronized
    fun isAvailable(hwid: String?): Boolean = activeLock(hwid) == null

    /** The task type holding the device, or 0 when it is free. */
    @JvmStatic
    @Synchronized
    fun getCurrentTaskName(hwid: String?): Int = activeLock(hwid)?.type ?: 0
}
