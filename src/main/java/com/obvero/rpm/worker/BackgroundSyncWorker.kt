/*
 * Uploads locally stored logs that have not been synced yet, publishing each one over MQTT and
 * then marking it as synced. The companion enqueues one named one-time request that waits five
 * minutes and needs a network connection. When that request runs, createWork reads the unsynced
 * logs, publishes and marks each one, and reports success once all of them have been handled.
 */
package com.obvero.rpm.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.model.RemotePatientLog
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.LoggingService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class BackgroundSyncWorker @AssistedInject internal constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val mqttService: MqttService,
    private val repository: VitalSignMeasureRepository,
    private val userAuth: UserAuth,
) :
    RxWorker(context, workerParams) {
    companion object {
        const val SYNC_WORKER_TAG = "BackgroundSyncWorker"
        /**
         * With KEEP, calling this while a sync request with this name is still pending or running
         * leaves that request in place. Repeated calls during the delay neither postpone the
         * upload nor run it twice.
         */
        fun startSyncBackgroundThread(context: Context) {
            Timber.i("BackgroundSyncWorker worker setup schedule")
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val syncWork = OneTimeWorkRequest.Builder(BackgroundSyncWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(5, TimeUnit.MINUTES)
                .addTag(SYNC_WORKER_TAG)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(SYNC_WORKER_TAG, ExistingWorkPolicy.KEEP, syncWork)
        }
    }

    /**
     * Publishing errors are absorbed for each log inside syncUnsyncedLog. A failure Result can
     * only come from an error outside those inner chains, such as reading the unsynced logs.
     */
    override fun createWork(): Single<Result> {
        Timber.i("BackgroundSyncWorker worker start")
        return syncUnsyncedLog()
            .subscribeOn(Schedulers.io())
            .toSingleDefault(Result.success())
            .onErrorResumeNext { Single.just(Result.failure()) }

    }

    /**
     * Each log gets its own inner chain, and flatMapSingle subscribes to them concurrently, so
     * logs may upload in any order.
     */
    private fun syncUnsyncedLog(): Completable {
        return repository.getUnSyncLogs()
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapSingle { localLog ->
                LoggingService.publishWithoutCheck(
                    localLog.log,
                    RemotePatientLog.RPMLogType.SYNC_MESSAGE,
                    mqttService,
                    userAuth
                )
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        // A log is marked only after its publish succeeds. If publishing or
                        // marking fails, onErrorReturnItem(0) swallows the error so the other logs
                        // still go through, and this log stays unmarked.
                        repository.updateSyncStatus(localLog.id).subscribeOn(Schedulers.io())
                    }
                    .onErrorReturnItem(0)
            }.ignoreElements()
    }

}
