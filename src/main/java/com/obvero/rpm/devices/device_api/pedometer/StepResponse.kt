package com.obvero.rpm.devices.device_api.pedometer

/** Steps counted between startTime and endTime (ms). */
class StepResponse(val stepCount: Int, val startTime: Long, val endTime: Long) {
    companion object {
        /** Steps read now, counted over the current day. */
        fun fromStep(steps: Int): StepResponse {
            val now = System.currentTimeMillis()
            val dayStart = java.util.Calendar.getInstance().apply {
                timeInMillis = now
                set(java.util.Calendar.HOUR_OF_DAY, 0)
                set(java.util.Calendar.MINUTE, 0)
                set(java.util.Calendar.SECOND, 0)
                set(java.util.Calendar.MILLISECOND, 0)
            }.timeInMillis
            return StepResponse(steps, dayStart, now)
        }
    }
}
