package com.obvero.rpm.data.model

import com.obvero.omh.schema.PatientLog
import java.util.concurrent.atomic.AtomicLong

/**
 * The span of one measurement on a screen: [startTime] is set when the device starts measuring,
 * [endTime] when it finished (0 until then). Every log of the measurement carries the start as
 * its session id.
 */
class MeasureSession {
    val startTime = AtomicLong(0)
    val endTime = AtomicLong(0)

    fun beginSession() {
        startTime.set(System.currentTimeMillis())
        endTime.set(0)
    }

    fun endSession() {
        endTime.set(System.currentTimeMillis())
    }

    /** Marks [log] as part of this session; a log taken before the session began is left as it is. */
    fun attachSessionInfo(log: PatientLog?) {
        val start = startTime.get()
        if (log == null || start == 0L) return
        log.sessionId = start
        if (log.startTime == null) log.startTime = start
    }
}
