/*
 * Backs the profile screen. It exposes the cached user profile, login state, the voice-over
 * preference and device feature checks as LiveData, and it runs logout and the remote fetches.
 * Network and database work runs on the io scheduler through RxJava, and results come back through
 * postValue, with errors sent to errorLiveData. The subscriptions from fetchUserInformation and
 * fetchDmpSetting are held in disposables.
 */
package com.obvero.rpm.ui.profile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.response.UserProfile
import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository
import com.obvero.rpm.helper.DMPVersionControl
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.PatientScheduleRemoteControl
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class ProfileViewModel @Inject constructor(
    private val remoteUserService: RemoteUserEndpoint,
    private val userAuth: UserAuth,
    sharedPrefs: SharedPrefs,
    remoteDmpRepository: RemoteDmpRepository,
    dmpUserRepository: DmpUserRepository,
    localReminderRepo: LocalReminderRepository,
    private val remotePatientScheduleRepository: RemotePatientScheduleRepository,
    private val alarmPendingRequestRepository: AlarmPendingRequestRepository
) : ViewModel() {

    var sharedPrefs: SharedPrefs = sharedPrefs
    var remoteDmpRepository: RemoteDmpRepository = remoteDmpRepository
    var dmpUserRepository: DmpUserRepository = dmpUserRepository
    private var localReminderRepo: LocalReminderRepository = localReminderRepo

    /**
     * Set only by checkUserLogin and stays empty until that method is called.
     */
    val checkLogin: MutableLiveData<Boolean> = MutableLiveData()
    val errorLiveData: SingleLiveEvent<Throwable> = SingleLiveEvent()
    val loading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val fetDmpSuccess: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * A var because init may replace it with a LiveData that already holds the cached profile, so
     * observers must read this property after construction to get the current instance.
     */
    var userData: MutableLiveData<UserProfile> = MutableLiveData()
    var disposables: CompositeDisposable = CompositeDisposable()
    fun isSupportDMP() = DeviceHelper.isSupportDMP()
    fun isSupportPhoneLine() = DeviceHelper.isSupportPhoneLine()
    fun isSupportReminder() = DeviceHelper.isSupportReminder()
    fun isHubProduct() = DeviceHelper.isHubProduct()
    /**
     * Starts as false, and nothing in this class changes it.
     */
    val isFingerSupport = MutableLiveData<Boolean>(false)
    val voiceOverEnabled: MutableLiveData<Boolean>

    init {
        // Defaults to true when the preference has never been stored.
        voiceOverEnabled =
            MutableLiveData(sharedPrefs.getBoolean("_voice_over_enable", true))
        // Profile cached by userAuth. If there is none, userData stays empty until
        // fetchUserInformation posts one.
        val profile: UserProfile? = this.loadUserData()
        if (profile != null) {
            userData = MutableLiveData(profile)
        }
    }

    fun checkUserLogin() {
        checkLogin.value = userAuth.isUserLogin()
    }

    /**
     * Clears the auth session, then the DMP and schedule state, on the caller's thread. Alarm
     * cancellation is asynchronous, so this method returns before the alarms are cancelled.
     */
    fun handleLogOut(context: Context) {
        userAuth.logout()
        DMPVersionControl.clearWhenLogout(context, sharedPrefs, localReminderRepo)
        PatientScheduleRemoteControl.clearWhenLogout(sharedPrefs, localReminderRepo)
        cancelAllPreviousAlarm(context)
    }

    fun fetchUserInformation() {
        disposables.add(fetchUserInfoApi().subscribe({
            // postValue is needed because the result arrives on an io thread, not the main thread.
            userData.postValue(it)
        }, {
            errorLiveData.postValue(it)
        }))
    }

    /**
     * Caches each fetched profile through userAuth before emitting it, so a later loadUserData
     * returns the new profile.
     */
    fun fetchUserInfoApi(): Single<UserProfile> = remoteUserService.profile()
        .subscribeOn(Schedulers.io())
        .map {
            userAuth.cacheUserProfile(it)
            return@map it
        }

    private fun loadUserData(): UserProfile? = userAuth.user()


    /**
     * Stores the value before posting it, so the preference and the LiveData hold the same value.
     */
    fun onVoiceOverToggled(enabled: Boolean) {
        sharedPrefs.put("_voice_over_enable", enabled)
        voiceOverEnabled.postValue(enabled)
    }

    /**
     * DMP loading and notification setup run first. The schedule fetch starts only if that step
     * completes, and defer builds it at that moment, so userId is read only then. loading becomes
     * true on subscribe and false once the chain succeeds, fails or is disposed, and only success
     * posts fetDmpSuccess.
     */
    fun fetchDmpSetting(context: Context) {
        disposables.addAll(
            DMPVersionControl.loadDmpAndSetupNotification(
                context,
                sharedPrefs,
                remoteDmpRepository, dmpUserRepository, localReminderRepo, userAuth.userId()
            ).andThen(
                Completable.defer {
                    PatientScheduleRemoteControl.doFetchSchedule(
                        context,
                        localReminderRepo,
                        userAuth.userId(),
                        remotePatientScheduleRepository,
                        sharedPrefs
                    )
                }
            ).subscribeOn(Schedulers.io())
                .doFinally { loading.postValue(false) }
                .doOnSubscribe { loading.postValue(true) }
                .subscribe({ fetDmpSuccess.postValue(true) }, { errorLiveData.postValue(it) })
        )
    }

    /**
     * Errors are only logged, so a failed cancellation does not stop the rest of logout.
     */
    private fun cancelAllPreviousAlarm(context: Context) {
        alarmPendingRequestRepository.cancelAllPreviousAlarm(context)
            .subscribeOn(Schedulers.io())
            .subscribe({

            }, {
                Timber.tag("LDEV").i(it, "cancelAllPreviousAlarm when logout error")
            })
    }
}
