package com.obvero.rpm.data.model

/** A third-party account linked to the user, e.g. service "dexcom" with status "connected". */
data class ConnectedAccount(val id: String?, val status: String, val service: String)
