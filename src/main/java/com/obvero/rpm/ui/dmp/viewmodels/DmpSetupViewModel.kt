/*
 * Backs a DMP setup screen. It persists and exposes the voice-over toggle and the stored DMP
 * version, and refreshes DMP settings from the server. fetchDmpSetting chains the DMP load and
 * notification setup with the patient schedule fetch on the io scheduler, and reports loading,
 * success or error through LiveData.
 */
package com.obvero.rpm.ui.dmp.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository
import com.obvero.rpm.helper.DMPVersionControl
import com.obvero.rpm.helper.PatientScheduleRemoteControl
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class DmpSetupViewModel @Inject constructor(
    private val remoteDmpRepository: RemoteDmpRepository,
    private val dmpUserRepository: DmpUserRepository,
    private val sharedPref: SharedPrefs,
    private var localReminderRepo: LocalReminderRepository,
    private var userAuth: UserAuth,
    private val remotePatientScheduleRepository: RemotePatientScheduleRepository,
) : ViewModel() {

    /**
     * Starts from the stored preference and defaults to enabled when it was never set.
     */
    val voiceOverEnabled: MutableLiveData<Boolean> =
        MutableLiveData(sharedPref.getBoolean("_voice_over_enable", true))

    val dmpVersion: MutableLiveData<String> =
        MutableLiveData(sharedPref.getString("_current_www_version", "1.0.0"))

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val disposables = CompositeDisposable()
    val error = MutableLiveData<Throwable>()

    /**
     * Fires true once per successful fetch and never posts false after construction.
     */
    val fetDmpSuccess = SingleLiveEvent(false)

    fun fetchDmpSetting(context: Context) {
        val subscribe = DMPVersionControl.loadDmpAndSetupNotification(
            context,
            sharedPref,
            remoteDmpRepository,
            dmpUserRepository,
            localReminderRepo,
            userAuth.userId()
        )
            .andThen(
                Completable.defer {
                    PatientScheduleRemoteControl.doFetchSchedule(
                        context,
                        localReminderRepo,
                        userAuth.userId(),
                        remotePatientScheduleRepository,
                        sharedPref
                    )
                }
            )
            .subscribeOn(Schedulers.io())
            .doFinally { loading.postValue(false) }
            .doOnSubscribe { loading.postValue(true) }
            .subscribe({
                // The version is read back from prefs rather than from the chain's result, with
                // 1.0.0 as the fallback if nothing was stored.
                val ver = sharedPref.getString("_current_www_version", "1.0.0")
                dmpVersion.postValue(ver)
                fetDmpSuccess.postValue(true)
            }, {
                error.postValue(it)
            })
        // Earlier fetches are not cancelled, so repeated calls run side by side until onCleared.
        disposables.addAll(subscribe)
    }


    fun onVoiceOverToggled(enabled: Boolean) {
        sharedPref.put("_voice_over_enable", enabled)
        // postValue lets this be called from any thread.
        voiceOverEnabled.postValue(enabled)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
