/*
 * Stand-in for com.obvero.omh.schema time frames (the maker's health-data schema library, not
 * served): the moment of a reading (time) and the interval it covers (startTime..endTime).
 */
package com.obvero.omh.schema

data class TimeFrame(val time: Long, val startTime: Long, val endTime: Long) {
    companion object {
        fun at(time: Long) = TimeFrame(time, time, time)

        /** A reading over an interval is dated at its end. */
        fun between(startTime: Long, endTime: Long) = TimeFrame(endTime, startTime, endTime)
    }
}
