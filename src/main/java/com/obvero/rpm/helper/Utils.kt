package com.obvero.rpm.helper

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

/** Width of the ECG chart window, in milliseconds. */
private const val ECG_WINDOW_MS = 3000f

/**
 * First-item indicator for Observable.timeout(first, next): fires after [seconds] without any item,
 * so the stream fails with a TimeoutException.
 */
fun waitForFirstRecord(seconds: Long): ObservableSource<Long> = Observable.timer(seconds, TimeUnit.SECONDS)

/** Per-item indicator for Observable.timeout(first, next): [seconds] allowed between two items. */
fun <T : Any> waitForNextRecord(seconds: Long): Function<T, ObservableSource<Long>> =
    Function { Observable.timer(seconds, TimeUnit.SECONDS) }

/**
 * Compares dotted version names part by part as numbers ("3.10.0" > "3.9.1").
 * Negative if [current] is older than [other], zero if equal, positive if newer. A null [other] counts as older.
 */
fun compareAppVersion(current: String, other: String?): Int {
    if (other == null) return 1
    val a = versionParts(current)
    val b = versionParts(other)
    for (i in 0 until maxOf(a.size, b.size)) {
        val diff = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
        if (diff != 0) return diff
    }
    return 0
}

@JvmName("compareAppVersionTo")
fun String.compareAppVersion(other: String?): Int = compareAppVersion(this, other)

private fun versionParts(version: String): List<Int> =
    version.trim().removePrefix("v").split('.', '-').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }

/** Number of samples shown on the ECG chart for a device whose samples are [ts] ms apart. */
fun calculateXAxis(ts: Int): Float = if (ts <= 0) ECG_WINDOW_MS else ECG_WINDOW_MS / ts

/** [StringHelper.format] for callers in this package: Locale.US, a null format gives "". */
fun format(format: String?, vararg args: Any?): String = StringHelper.format(format, *args)
