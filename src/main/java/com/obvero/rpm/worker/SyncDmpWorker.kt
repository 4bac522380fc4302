/*
 * Periodically pushes unsynced payloads through RemoteDmpRepository.syncUnSyncedPayloads on the io
 * scheduler and reports success once that completes. configWorker registers one unique periodic
 * request every 15 minutes; with KEEP, later calls leave an existing schedule untouched.
 */
package com.obvero.rpm.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.obvero.rpm.data.repository.RemoteDmpRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SyncDmpWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dmpRepository: RemoteDmpRepository,
) : RxWorker(context, workerParameters) {

    override fun createWork(): Single<Result> {
        // No error mapping here: a failed sync reaches RxWorker as an error rather than as an
        // explicit Result.
        return dmpRepository.syncUnSyncedPayloads()
            .subscribeOn(Schedulers.io())
            .toSingleDefault(Result.success())
    }

    companion object {
        private const val WORKER_TAG = "SyncDmpWorker"
        /**
         * Fifteen minutes is WorkManager's minimum period for periodic work.
         */
        private const val WORKER_INTERVAL = 15L

        fun configWorker(context: Context) {
            val syncWorker = PeriodicWorkRequest.Builder(SyncDmpWorker::class.java, WORKER_INTERVAL, TimeUnit.MINUTES)
                .addTag(WORKER_TAG)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    WORKER_TAG,
                    ExistingPeriodicWorkPolicy.KEEP,
                    syncWorker
                )
        }
    }
}
