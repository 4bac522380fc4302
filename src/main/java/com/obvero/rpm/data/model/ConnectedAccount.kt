package com.obvero.rpm.data.model

/**
 * A third-party account linked to the user, e.g. service "dexcom" with status "connected";
 * createdAt is when it was linked (ms since the epoch).
 */
data class ConnectedAccount(val id: String, val status: String, val service: String, val createdAt: Long = 0)
