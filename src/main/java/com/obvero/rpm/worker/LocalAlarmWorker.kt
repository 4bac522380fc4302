/*
 * Runs as a WorkManager RxWorker that checks and sets up local reminder alarms for the user id
 * from UserAuth by calling LocalAlarmReceiver.checkAndSetupReminders with the two injected
 * repositories. The companion schedules it in two ways: a unique daily periodic request and a
 * unique one-time request, each under its own name and tag. Success and failure are both logged,
 * and any error becomes Result.failure rather than a retry.
 */
package com.obvero.rpm.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.LocalAlarmReceiver
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class LocalAlarmWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    var userAuth: UserAuth,
    var localReminderRepository: LocalReminderRepository,
    var alarmPendingRequestRepository: AlarmPendingRequestRepository
) : RxWorker(context, workerParams) {
    override fun createWork(): Single<Result> {
        Timber.tag("LDEV").i("$tags worker start")

        return Completable.complete()
            .subscribeOn(Schedulers.io())
            .andThen(Completable.defer {
                // defer builds the reminder setup only at subscription, so userId is read when the
                // work runs, on the io scheduler.
                LocalAlarmReceiver.checkAndSetupReminders(
                    applicationContext, userAuth.userId(),
                    localReminderRepository, alarmPendingRequestRepository
                )
            })
            .toSingleDefault(Result.success())
            .onErrorResumeNext {
                // Errors are logged and turned into failure, so WorkManager does not retry this
                // run.
                Timber.tag("LDEV").e(it, "$${tags} run with error")
                Single.just(Result.failure())
            }
            .doOnSuccess {
                Timber.tag("LDEV").i("$${tags} run success")
            }
    }

    companion object {
        const val TAG = "LocalReminderWorker"
        const val TAG_ONE_TIME = "OneTime_LocalReminderWorker"

        fun startPollingReminder(context: Context) {
            val localReminderWorker = PeriodicWorkRequest
                .Builder(LocalAlarmWorker::class.java, 1, TimeUnit.DAYS)
                .addTag(TAG)
                .build()

            // REPLACE cancels any existing schedule under this name and starts the daily period
            // anew on each call.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    TAG,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    localReminderWorker
                )
        }

        fun startOneTimeSetup(context: Context) {
            val ot = OneTimeWorkRequest
                .Builder(LocalAlarmWorker::class.java)
                .addTag(TAG_ONE_TIME)
                .build()

            // KEEP ignores this request while a one-time run with the same name is still pending
            // or running.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG_ONE_TIME,
                    ExistingWorkPolicy.KEEP,
                    ot
                )

        }
    }
}
