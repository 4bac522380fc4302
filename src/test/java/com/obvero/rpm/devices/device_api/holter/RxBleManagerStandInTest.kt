package com.obvero.rpm.devices.device_api.holter

import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.devices.RxBleManager
import com.obvero.rpm.devices.device_api.holter.vitom.CheckMeResponse
import com.obvero.rpm.devices.device_api.holter.vitom.StartReadPkg
import com.polidea.rxandroidble3.NotificationSetupMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RxBleManagerStandInTest {
    @Test
    fun startReadIsAnsweredWithTheFileSize() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val standIn = StandInCheckMe(context, "AA:BB:CC:DD:EE:01", mapOf("usr.dat" to ByteArray(600)))
        val manager = RxBleManager(context, standIn.mac)
        val reply = manager.connect(true)
            .flatMap { it.setupNotification(StandInCheckMe.NOTIFY, NotificationSetupMode.QUICK_SETUP) }
            .doOnNext { manager.writeCharacteristic(StandInCheckMe.WRITE, StartReadPkg("usr.dat").buf).subscribe({}, {}) }
            .flatMap { it }
            .scan(ByteArray(0)) { pool, bytes -> pool + bytes }
            .filter { it.size >= 12 }
            .firstOrError()
            .timeout(10, TimeUnit.SECONDS)
            .blockingGet()
        assertEquals(600, CheckMeResponse(reply).fileSize)
    }
}
