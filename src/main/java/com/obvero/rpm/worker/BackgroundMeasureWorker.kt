/*
 * Runs a recurring background job that measures vital signs from the band and syncs them, handing
 * the whole job to BandMeasureService. The companion enqueues one named periodic request, and each
 * run of createWork turns the service's Completable into a WorkManager Result.
 */
package com.obvero.rpm.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.MqttService
import com.obvero.rpm.services.BandMeasureService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class BackgroundMeasureWorker @AssistedInject internal constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val mqttService: MqttService,
    private val mVitalSignRepo: VitalSignMeasureRepository,
    private val mNotificationRepo: AppNotificationRepository,
    private val sharedPrefs: SharedPrefs,
    private val userAuth: UserAuth
) : RxWorker(context, workerParams) {
    companion object {
        const val TAG = "BackgroundMeasureWorker"

        /**
         * Measures the active band every 15 minutes (WorkManager's shortest period) in the
         * background; KEEP leaves a schedule already running alone. Started with the services by
         * Starter.
         */
        fun startPeriodicMeasure(context: Context) {
            val request = PeriodicWorkRequest.Builder(BackgroundMeasureWorker::class.java, 15, TimeUnit.MINUTES)
                .addTag(TAG)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }


    /**
     * Runs the measure-and-sync Completable on the IO scheduler and cuts it off with a timeout
     * error if it has not finished within 3 minutes. Completion maps to success, and any error,
     * including the timeout, becomes failure rather than an error signal from the Single.
     */
    override fun createWork(): Single<Result> {
        // The tag is passed as a format argument, so the logged line reads "measureWorkerAndSync
        // worker start".
        Timber.i("%s worker start", "measureWorkerAndSync")
        return BandMeasureService.measureAndSyncCompletable(
            applicationContext,
            mVitalSignRepo,
            mqttService,
            mNotificationRepo,
            sharedPrefs,
            userAuth,
            2
        )
            .subscribeOn(Schedulers.io())
            .timeout(3, TimeUnit.MINUTES)
            .toSingleDefault(Result.success())
            .onErrorResumeNext { Single.just(Result.failure()) }
    }
}
