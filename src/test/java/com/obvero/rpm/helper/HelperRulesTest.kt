package com.obvero.rpm.helper

import com.obvero.rpm.helper.rxjava.RetryWithDelay

import io.reactivex.rxjava3.core.Single

import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HelperRulesTest {

    // The upgrade prompt shows when the installed version compares below the latest one.
    @Test
    fun compareAppVersion_comparesPartsAsNumbers() {
        assertTrue(compareAppVersion("3.9.1", "3.10.0") < 0)
        assertTrue("3.86.0.686".compareAppVersion("3.86.0") > 0)
        assertEquals(0, compareAppVersion("3.86.0", "3.86.0.0"))
        assertTrue(compareAppVersion("3.86.0", null) > 0)
    }

    // A device cached with its own lifetime outlives the cache's default one.
    @Test
    fun timedCache_expiresEachEntryAfterItsLifetime() {
        val cache = TimedCache.expiringEvery(30, TimeUnit.MILLISECONDS)
        cache.put("default", "a")
        cache.put("long", "b", 1, TimeUnit.MINUTES)
        Thread.sleep(80)
        assertNull(cache["default"])
        assertEquals("b", cache["long"])
        assertNull(cache[null as String?])
    }

    // SNTP time is retried up to three times, then the error reaches the caller.
    @Test
    fun retryWithDelay_retriesThenGivesUp() {
        val calls = AtomicInteger()
        val flaky = Single.fromCallable { if (calls.incrementAndGet() < 3) throw IOException("down") else 42L }
        assertEquals(42L, flaky.retryWhen(RetryWithDelay(3, 1)).blockingGet())

        calls.set(0)
        val down = Single.fromCallable<Long> { calls.incrementAndGet(); throw IOException("down") }
        val error = down.retryWhen(RetryWithDelay(3, 1)).map { it }.onErrorReturn { -1L }.blockingGet()
        assertEquals(-1L, error)
        assertEquals(4, calls.get())
    }

    // Error bodies that are not JSON of the expected shape give null instead of a crash.
    @Test
    fun gsonProvider_tryToParseReturnsNullOnBadJson() {
        assertNull(GsonProvider.tryToParse("<html>502</html>", Map::class.java))
    }
}
