/*
 * Keeps the DMP configuration, static templates and patient schedule on the device in line with
 * the server whenever the server says they must be updated. Each run first asks for the config and
 * static versions in parallel and reloads the DMP if either is flagged. It then asks for the
 * schedule version and refetches the schedule if that is flagged. The companion chooses how runs
 * are started: a one-minute in-process timer that enqueues one-time, network-bound runs, or a
 * WorkManager periodic request.
 */
package com.obvero.rpm.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.obvero.rpm.data.api.response.DmpConfigVersionInfo
import com.obvero.rpm.data.api.response.DmpStaticVersionInfo
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository
import com.obvero.rpm.helper.DMPVersionControl
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.PatientScheduleRemoteControl
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.rxjava.RxHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class DmpPollingWorker @AssistedInject internal constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val userAuth: UserAuth,
    private val localReminderRepo: LocalReminderRepository,
    private val remoteDmpRepository: RemoteDmpRepository,
    private val remotePatientScheduleRepository: RemotePatientScheduleRepository,
    private val sharedPref: SharedPrefs,
    private val dmpUserRepository: DmpUserRepository,
) : RxWorker(context, workerParams) {

    /**
     * Unsupported devices and logged-out users get success straight away, so nothing is fetched
     * and WorkManager does not retry. Completable.defer means the schedule version is read only
     * after the DMP step completes. An error in the DMP step skips the schedule check and turns
     * into failure.
     */
    override fun createWork(): Single<Result> {
        if (!DeviceHelper.isSupportDMP()) {
            return Single.just(Result.success())
        }
        if (!userAuth.isUserLogin) {
            return Single.just(Result.success())
        }

        // check the DMP versions first, then the patient schedule version
        return checkAndFetchDmp()
            .subscribeOn(Schedulers.io())
            .andThen(Completable.defer { checkAndFetchSchedule() })
            .toSingleDefault(Result.success())
            .onErrorResumeNext { Single.just(Result.failure()) }
            .doOnSuccess {
            }
    }

    /**
     * Set inside the zip function of checkAndFetchDmp from the latest server reply, with a null
     * forkUpdate counting as false.
     */
    private var isForkUpdateConfig = false
    private var isForkUpdateTemplated = false

    /**
     * Sends the stored config and static versions, using "1.0.0" when none is stored, and zips the
     * two replies once both have arrived.
     */
    private fun checkAndFetchDmp(): Completable {
        val configVersion =
            sharedPref.getString("_current_config_new_version", "1.0.0")
        val staticVersion =
            sharedPref.getString("_current_www_version", "1.0.0")

        return Single
            .zip(
                arrayListOf(
                    RxHelper.wrapSingle(remoteDmpRepository.dmpSettingVersion(configVersion)).subscribeOn(
                        Schedulers.io()
                    ),
                    RxHelper.wrapSingle(remoteDmpRepository.staticTemplateVersion(staticVersion))
                        .subscribeOn(Schedulers.io())
                )
            ) { result ->
                val resultConfig = result[0] as com.obvero.rpm.data.model.Result<*>
                val resultStatic = result[1] as com.obvero.rpm.data.model.Result<*>
                // If either reply is an error, the result is false, so no update is loaded and
                // this step still completes normally.
                if (resultConfig.isError || resultStatic.isError) return@zip false

                val configVersionInfo = resultConfig.response() as DmpConfigVersionInfo
                val staticVersionInfo = resultStatic.response() as DmpStaticVersionInfo

                Timber.i("checkDmp Server configVersion = $configVersionInfo, staticVersion = $staticVersionInfo")

                isForkUpdateConfig = configVersionInfo.forkUpdate == true
                isForkUpdateTemplated = staticVersionInfo.forkUpdate == true

                (isForkUpdateConfig || isForkUpdateTemplated)
            }.flatMapCompletable { needUpdate ->
                if (needUpdate) {
                    // One load covers both parts. It runs when either flag is set, for example
                    // config flagged and static not, and is not told which one changed.
                    DMPVersionControl.loadDmpAndSetupNotification(
                        applicationContext,
                        sharedPref,
                        remoteDmpRepository,
                        dmpUserRepository,
                        localReminderRepo,
                        userAuth.userId()
                    )


                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * Reads the stored schedule version and sends "NaN" when none is stored. It fetches the full
     * schedule only when the reply's forkUpdate is true; null or false completes without fetching.
     */
    private fun checkAndFetchSchedule(): Completable {
        val scheduleVersion =
            sharedPref.getString("_current_schedule_version", "NaN")

        return remotePatientScheduleRepository.patientScheduleVersion(scheduleVersion)
            .flatMapCompletable { versionInfo ->
                Timber.i("checkDmp Server SchedulerVersion = $versionInfo")
                if (versionInfo.forkUpdate == true) {
                    doFetchSchedule()
                } else Completable.complete()
            }
    }

    private fun doFetchSchedule(): Completable {
        return PatientScheduleRemoteControl.doFetchSchedule(
            applicationContext,
            localReminderRepo,
            userAuth.userId(),
            remotePatientScheduleRepository,
            sharedPref
        )
    }

    companion object {
        private const val TAG = "dmp_worker"
        private const val TAG_ONE_TIME = "dmp_onetime_worker"

        /**
         * Process-wide handle on the timer from setupPollingFetchDmp, kept so that a later call
         * can stop the previous timer.
         */
        private var timberFetchDmp: Disposable? = null
        fun setupPollingFetchDmp(context: Context) {
            if (DeviceHelper.isSupportFetchDmpByTimer()) {
                // Disposing the previous timer first means repeated setup calls never leave
                // several timers running at once.
                timberFetchDmp?.dispose()
                // The first tick comes one minute after subscription and the next ones every
                // minute after that, with each tick handled on the main thread.
                timberFetchDmp = Observable.interval(
                    1L, TimeUnit.MINUTES,
                    Schedulers.newThread()
                )
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ timer ->
                        Timber.tag("LDEV").i("startFetchDmpOnetime Interval at $timer")
                        // The one-time request uses KEEP, so a tick that arrives while the
                        // previous run is still pending, for example while waiting for a network,
                        // is dropped instead of queued.
                        startFetchDmpOnetime(context)
                    }, { error ->
                        Timber.tag("LDEV").e(error, "startFetchDmpOnetime error")
                    })
            } else {
                // Without timer support, polling falls back to a periodic request every 15 minutes
                // instead of the one-hour default.
                startFetchDmpInterval(context, 15L, TimeUnit.MINUTES)
            }
        }

        /**
         * REPLACE cancels any periodic schedule under this name and puts the new one in its place,
         * so a call with a different interval takes over. Unlike the one-time request, this one
         * sets no network constraint.
         */
        fun startFetchDmpInterval(context: Context,
                             repeatInterval: Long = 1L, timeUnit: TimeUnit = TimeUnit.HOURS) {
            val constraints = PeriodicWorkRequest.Builder(DmpPollingWorker::class.java, repeatInterval, timeUnit)
                .addTag(TAG)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.REPLACE, constraints)
        }

        /**
         * Enqueues a single run that waits for a network connection before it starts.
         */
        fun startFetchDmpOnetime(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val worker = OneTimeWorkRequest.Builder(DmpPollingWorker::class.java)
                .setConstraints(constraints)
                .addTag(TAG_ONE_TIME)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(TAG_ONE_TIME, ExistingWorkPolicy.KEEP, worker)
        }
    }

}
