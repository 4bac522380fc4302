package com.obvero.rpm.initializer

import android.app.NotificationManager
import com.obvero.rpm.App
import com.obvero.rpm.helper.BaseLog
import com.obvero.rpm.services.AppNotificationService
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.IOException
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/**
 * At the start (before the App's own onCreate on a phone) androidx.startup runs KumoInitializer and the initializers it needs: a Timber
 * tree, the HyperLog file log, the notification channels and the RxJava error handler.
 */
@RunWith(RobolectricTestRunner::class)
class AppInitialisationTest {
    @Test
    fun theStartSetsUpLoggingChannelsAndTheRxErrorHandler() {
        val app = App.self()
        // the system installs the manifest's providers as the process starts; Robolectric leaves that to the test
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.obvero.rpm.androidx-startup")
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(KumoInitializer::class.java))
        assertTrue(Timber.treeCount > 0)
        val channels = app.getSystemService(NotificationManager::class.java)
        assertNotNull(channels.getNotificationChannel(AppNotificationService.LOCAL_CHANNEL_ID))
        assertNotNull(channels.getNotificationChannel(AppNotificationService.WORKER_CHANNEL_ID))

        BaseLog.w("start", "written to the device log")
        assertTrue(BaseLog.getDeviceLogs(false).any { it.deviceLog.contains("written to the device log") })

        // an error no one can receive any more (a closed socket) is logged, not thrown
        assertNotNull(RxJavaPlugins.getErrorHandler())
        RxJavaPlugins.onError(UndeliverableException(IOException("socket closed")))
    }
}
