/*
 * Runs the app-start work for the main screen: an app version check that also refreshes the
 * locally stored risk and vital-sign ranges, a contact-version prompt, a hub update check, pending
 * data migrations, a sync of the active health device and a consent status check. Each job is an
 * RxJava chain on a background scheduler, and results reach the activity only through the
 * SingleLiveEvent fields via postValue. Every subscription goes into one CompositeDisposable,
 * which is cleared in onCleared. The consent check depends on order: it does nothing while
 * isConsentSyncing is true, and syncConsentFormStatus clears that flag when its sync ends.
 */
package com.obvero.rpm.ui.activity

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.room.rxjava3.EmptyResultSetException
import com.obvero.rpm.data.api.response.AppVersionInfo
import com.obvero.rpm.data.api.response.HubVersionInfo
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.RiskRangeRepository
import com.obvero.rpm.data.local.db.repo.VitalSignRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.migrations.MigrationManager
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.data.repository.RemoteHubRepository
import com.obvero.rpm.data.repository.RemoteVersionRepository
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.exceptions.ble.BleError
import com.obvero.rpm.helper.AESHelper
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.InternalDownloadController
import com.obvero.rpm.helper.NetworkConnectionInterceptor
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.compareAppVersion
import com.obvero.rpm.helper.bluetooth.BluetoothState
import com.obvero.rpm.helper.bluetooth.BondingHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.NoSuchElementException
import javax.inject.Inject
import timber.log.Timber

class MainViewModel @Inject constructor(
    val repository: HealthDeviceRepository,
    var riskRangeRepository: RiskRangeRepository,
    var vitalSignRepository: VitalSignRepository,
    var loginRepository: LoginRepository,
    var versionRepo: AppRepository,
    var remoteVersionRepository: RemoteVersionRepository,
    var migrationManager: MigrationManager,
    var remoteHubRepository: RemoteHubRepository,
    var remoteDmpRepository: RemoteDmpRepository,
    var sharedPrefs: SharedPrefs,
    var userAuth: UserAuth
) :
    ViewModel() {

    /**
     * Holds every subscription started here so that onCleared can dispose of them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Events observed by the activity; they are set with postValue because most chains finish on
     * io or computation threads.
     */
    val flagShowPlayStoreUpgradeDialog = SingleLiveEvent<Boolean>()
    val flagShowNewContactDialog = SingleLiveEvent<AppVersionInfo>()
    val flagShowUpgradeDialog = SingleLiveEvent<HubVersionInfo>()
    val flagRemoteDownloadDone = SingleLiveEvent<File>()
    val flagLoading = SingleLiveEvent<Boolean>()
    val flagConsentFormStatus = SingleLiveEvent<UserAuth.ConsentStatus>()

    /**
     * Starts true, so checkConsentFormStatus returns early until syncConsentFormStatus reports
     * success or failure.
     */
    var isConsentSyncing = true

    /**
     * Each call subscribes its own chain and returns at once, so the four jobs run side by side
     * without waiting for each other.
     */
    fun handleStartAppEvent(context: Context){
        doCheckNewVersionApi(context)
        checkRunMigrations()
        syncDeviceData(context)
        syncConsentFormStatus()
    }
    /**
     * The result is a chain of Boolean gates. A false value from the play store or contact step
     * skips the hub check, so this chain shows at most one dialog. An error from the version
     * request ends the chain and is only logged.
     */
    fun doCheckNewVersionApi(context: Context) {
        val disposable = checkNewVersionApi(context)
            .subscribeOn(Schedulers.io())
            .flatMap{
                Timber.d("check version response: $it")
                // For that product type a required upgrade goes to the play store dialog and stops
                // the chain, so the contact and hub checks do not run.
                if (DeviceHelper.isGoVaProduct() && it.isNeedUpgrade) {
                    flagShowPlayStoreUpgradeDialog.postValue(true)
                    Single.just(false)
                }
                else{
                    checkNewContactChanged(it)
                }
            }
            .flatMap {
                when (it) {
                    true -> checkNewHubVersionApi(context)
                    else -> Single.just(true)
                }
            }
            .subscribe({
                Timber.i("handleStartAppEvent success")
            }, {
                Timber.e(it, "Error when handleStartAppEvent")
            })

        compositeDisposable.add(disposable)
    }

    //check for new version
    private fun checkNewVersionApi(context: Context): Single<AppVersionInfo> {
        // The range refreshes run in sequence after the version response. doOnError only logs, so
        // the error still reaches doCheckNewVersionApi.
        Timber.i("checkNewVersionApi")

        return remoteVersionRepository.checkNewVersion(DeviceHelper.getVersionName(context))
            .subscribeOn(Schedulers.io())
            .flatMap(this::fetchRiskRange)
            .flatMap(this::fetchVitalSignRange)
            .doOnError {
                if (it is NetworkConnectionInterceptor.NoConnectivityException) {
                    Timber.i("skip check new version! reason=no internet")
                } else {
                    Timber.e(it, "check for new version failed! ")
                }
            }
    }

    /**
     * An empty or null range version skips the refresh. Otherwise, if that version is not stored
     * yet, each fetched record is stamped with the version and stored one at a time. Only after
     * all records are stored does dropOldDb run, because Completable.defer waits until
     * subscription to call it. If the version is already stored, the filter drops the value and
     * nothing is fetched or dropped. The stream still yields the same app object, so the next step
     * gets it unchanged.
     */
    private fun fetchRiskRange(app: AppVersionInfo): Single<AppVersionInfo> {
        if (TextUtils.isEmpty(app.currentRiskRangesVersion)) {
            return Single.just(app)
        }

        return riskRangeRepository
            .checkExistedVersion(app.currentRiskRangesVersion!!)
            .subscribeOn(Schedulers.io())
            .filter { exist -> !exist }
            .flatMapSingle { remoteVersionRepository.getRiskRange(app.currentRiskRangesVersion!!) }
            .flatMapObservable { Observable.fromIterable(it) }
            .map{
                it.version = app.currentRiskRangesVersion!!
                return@map it
            }
            .flatMapSingle { riskRangeRepository.storeRecord(it) }
            .ignoreElements()
            .andThen(Completable.defer { riskRangeRepository.dropOldDb(app.currentRiskRangesVersion!!) })
            .toSingleDefault(app)
            .onErrorReturn {
                //error happens when all the range version can fetch are same with current, so error mean nothing changed. just do next
                when (it) {
                    is NoSuchElementException -> app
                    else -> throw it
                }
            }
    }

    /**
     * Same steps as fetchRiskRange, applied to the validation ranges and the vitalSignRepository.
     */
    private fun fetchVitalSignRange(app: AppVersionInfo): Single<AppVersionInfo> {
        if (TextUtils.isEmpty(app.currentValidationRangesVersion)) {
            return Single.just(app)
        }

        return vitalSignRepository
            .checkExistedVersion(app.currentValidationRangesVersion!!)
            .subscribeOn(Schedulers.io())
            .filter { exist -> exist != true }
            .flatMapSingle { remoteVersionRepository.getVitalSignRange(app.currentValidationRangesVersion!!) }
            .flatMapObservable { Observable.fromIterable(it) }
            .map{
                it.version = app.currentValidationRangesVersion!!
                return@map it
            }
            .flatMapSingle { vitalSignRepository.storeRecord(it) }
            .ignoreElements()
            .andThen(Completable.defer { vitalSignRepository.dropOldDb(app.currentValidationRangesVersion!!) })
            .toSingleDefault(app)
            .onErrorReturn {
                //error happens when all the range version can fetch are same with current, so error mean nothing changed. just do next
                when (it) {
                    is NoSuchElementException -> app
                    else -> throw it
                }
            }
    }

    /**
     * Compares the server contact version with the stored one. For example, with 3 stored and 4
     * from the server, the dialog is posted and false is returned. With null or 3 from the server,
     * true is returned and the chain goes on.
     */
    private fun checkNewContactChanged(app: AppVersionInfo): Single<Boolean> {
        val currentVersion = versionRepo.contactVersion
        return if (app.currentContactVersion != null && app.currentContactVersion!! > currentVersion) {
            flagShowNewContactDialog.postValue(app)
            Single.just(false)
        } else {
            Single.just(true)
        }
    }

    /**
     * Runs the hub check on its own. The success handler is empty because the dialog is posted
     * inside checkNewHubVersionApi.
     */
    fun checkNewHubVersion(context: Context) {
        val disposable = checkNewHubVersionApi(context)
            .subscribeOn(Schedulers.io())
            .subscribe({

            }, { throwable ->
                Timber.e(throwable, "Error when checkNewHubVersion")
            })

        compositeDisposable.add(disposable)
    }

    /**
     * Returns true when there is nothing to show and false when the upgrade dialog was posted, so
     * doCheckNewVersionApi can chain on the result.
     */
    private fun checkNewHubVersionApi(context: Context): Single<Boolean> {
        if(!DeviceHelper.isHubProduct()) {
            //do nothing if it is not HUB
            return Single.just(true)
        }

        val currentVersion = DeviceHelper.getVersionName(context)
        return remoteHubRepository.hubVersion(currentVersion).subscribeOn(Schedulers.io())
            .flatMap {
                // A negative comparison is treated as the installed version being behind the
                // latest hub version.
                if (compareAppVersion(currentVersion, it.latestVersion) < 0) {
                    flagShowUpgradeDialog.postValue(it)
                    return@flatMap Single.just(false)
                } else {
                    return@flatMap Single.just(true)
                }
            }.onErrorResumeNext {
                if (it is NetworkConnectionInterceptor.NoConnectivityException) {
                    Timber.i("skip check new version! reason=no internet")
                } else {
                    Timber.e(it, "check for new version failed! ")
                }
                // Any error, including no connectivity, becomes true, so this check never fails
                // its caller's chain.
                Single.just(true)
            }
    }

    /**
     * Downloads the update with the user's token and shows a notification while the hash is
     * checked. It then decrypts the file against appVersionInfo.hash and posts the decrypted file.
     * Download or decrypt failures are only logged, so no event is posted.
     */
    fun remoteDownloadAndInstall(context: Context, appVersionInfo: HubVersionInfo) {
        val disposable = InternalDownloadController()
            .enqueueDownloadRx(context, appVersionInfo, userAuth.getToken())
            .subscribeOn(Schedulers.io())
            .map {
                InternalDownloadController.notification(
                    context,
                    "Checking hash file information",
                    "Update processing"
                )

                return@map AESHelper.decryptFileApk(context, it, appVersionInfo.hash)
            }.subscribe({
                flagRemoteDownloadDone.postValue(it)
            }, { throwable ->
                Timber.e(throwable, "decrypting file failed")
            })

        compositeDisposable.add(disposable)
    }

    /**
     * The stored value is what checkNewContactChanged compares the server's contact version
     * against.
     */
    fun setContactVersion(ver: Int) {
        versionRepo.contactVersion = ver
    }

    /**
     * Returns without any loading signal when no migration is needed. Otherwise flagLoading goes
     * true on subscribe and false in doFinally, for success and failure alike, and a failure is
     * only logged.
     */
    fun checkRunMigrations() {
        if(!migrationManager.isNeedMigrate()) return

        val disposable = migrationManager.doMigration()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { flagLoading.postValue(true) }
            .doFinally{ flagLoading.postValue(false) }
            .subscribe(
                { Timber.i("Migration successful") },
                { e -> Timber.e(e, "Migration failed. retry strategy=on_next_start") }
            )

        compositeDisposable.add(disposable)
    }
    /**
     * Runs only for a logged-in user. Single.just(1) serves to move the getActiveDevice call onto
     * the computation scheduler.
     */
    private fun syncDeviceData(context: Context) {
        if (userAuth.isUserLogin()) {
            compositeDisposable.add(
                Single.just(1).subscribeOn(Schedulers.computation())
                    .flatMap {
                        repository.getActiveDevice()
                    }
                    //When entity not found, EmptyResultException will be emit
                    .filter {
                        // The filter never drops an item: an unavailable device throws, so the
                        // error handler below logs it as "no valid device".
                        val available =
                            BluetoothState.isAvailable(it.hwid)
                        if (!available) {
                            throw EmptyResultSetException("Sync device data: no valid device found")
                        }
                        return@filter available
                    }
                    .map { it -> DeviceFactory.create(context, it)!! }
                    // start setup device (connect, configure, sync)
                    .flatMapSingle { device -> device.setup().toSingleDefault(true) }
                    .subscribe(
                        {
                            Timber.i("sync device data successful")
                        },
                        {
                            // Expected outcomes (bonding failure, no device, BLE errors, no
                            // element) are logged at debug level, and anything else at error
                            // level.
                            when (it) {
                                is BondingHelper.BondingFailedException ->
                                    Timber.d("Sync device data failed because bonding not success!")
                                is EmptyResultSetException -> {
                                    Timber.d("sync device data: no valid device found")
                                }
                                is BleError -> Timber.d(it, "sync device data caused by BleError")
                                is NoSuchElementException ->
                                    Timber.d(it, "sync device data caused by NoSuchElementException")
                                else -> Timber.e(it, "Sync device data failed!")
                            }
                        }
                    )
            )
        }
    }

    /**
     * Does nothing while the initial consent sync is still running.
     */
    fun checkConsentFormStatus() {
        if(isConsentSyncing) return

        val disposable = loginRepository.getConsentStatus(userAuth.getToken()!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Errors are only logged, so no status is posted on failure.
                flagConsentFormStatus.postValue(it)
            },{
                Timber.e(it, "Error when checkConsentFormStatus")
            })

        compositeDisposable.add(disposable)
    }

    private fun syncConsentFormStatus() {
        // With no token nothing is synced, so isConsentSyncing stays true and
        // checkConsentFormStatus keeps returning early.
        val token = userAuth.getToken() ?: return
        compositeDisposable.add(
            loginRepository.syncConsentStatus(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                        // The flag must be cleared before the call, or checkConsentFormStatus
                        // would return at once.
                        isConsentSyncing = false
                        checkConsentFormStatus()
                    }, {
                        isConsentSyncing = false
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes of every chain still running, so none can post to the events after the
        // view model is gone.
        compositeDisposable.clear()
    }
}
