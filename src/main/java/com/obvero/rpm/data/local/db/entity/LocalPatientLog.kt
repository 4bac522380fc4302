package com.obvero.rpm.data.local.db.entity

import com.obvero.omh.schema.PatientLog

/**
 * A patient log as the app keeps it: stored in the measurement history (a head row and its
 * values) under [id], and waiting for upload while [syncPending].
 */
class LocalPatientLog(
    var log: PatientLog?,
    var syncPending: Boolean = true,
) {
    var id: Long = 0

    /** Model (or type) of the device that took the log, as stored with it. */
    var deviceModel: String? = null

    val hwId: Long?
        get() = log?.hwId

    val sessionId: Long?
        get() = log?.sessionId

    val sentDate: Long
        get() = log?.sentDate ?: 0
}
