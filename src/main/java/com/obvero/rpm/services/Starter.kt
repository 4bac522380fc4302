/*
 * Broadcast receiver that restarts background work after boot or an app update, and rebuilds
 * reminders after a clock or time zone change. Boot and package replacement start KumoService and
 * the periodic measurement worker. Time changes only rerun the reminder setup, which uses the
 * injected repositories and the user id.
 */
package com.obvero.rpm.services

import android.content.Context
import android.content.Intent
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.helper.DMPRemoteNotificationControl
import com.obvero.rpm.helper.UserAuth
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import com.obvero.rpm.worker.BackgroundMeasureWorker
import timber.log.Timber

@AndroidEntryPoint
class Starter @Inject constructor (
) : Hilt_Starter() {
    @Inject
    lateinit var dmpUserRepository: DmpUserRepository
    @Inject
    lateinit var localReminderRepo: LocalReminderRepository
    @Inject
    lateinit var userAuth: UserAuth

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base class injects the fields in its onReceive, so this call must run before
        // setupDmp reads them.
        super.onReceive(context, intent)
        Timber.i("Starter onReceive - %s", intent.action)

        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED ->
            {
                startForegroundServices(context)
            }
            Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_TIME_CHANGED  ->
            {
                setupDmp(context)
            }
        }

    }

    private fun setupDmp(context: Context) {
        // The work runs on the IO scheduler, but userAuth.userId() is read on the broadcast thread
        // before that happens; failures are only logged.
        DMPRemoteNotificationControl.prepareDmpReminderIfNeed(context,dmpUserRepository, localReminderRepo, userAuth.userId())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { },
                    { t: Throwable ->
                        Timber.tag("LDEV").e(t, "Starter prepareDmpReminderIfNeed error}")
                    }
                )
    }

     fun restartServices(context: Context) {
        Timber.i("RestartPodsService")
        stopForegroundServices(context)
        try {
            // Gives the stop 500 ms before the start; it blocks the calling thread, and an
            // interruption is ignored.
            Thread.sleep(500);
        } catch (ignore: Throwable) {
        }
        startForegroundServices(context)
    }

    private fun startForegroundServices(context: Context) {
        KumoService.start(context)
        BackgroundMeasureWorker.startPeriodicMeasure(context)
    }

    private fun stopForegroundServices(context: Context) {
        KumoService.stop(context)
    }

}
