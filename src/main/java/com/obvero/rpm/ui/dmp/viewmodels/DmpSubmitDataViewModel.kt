/*
 * Holds the DMP record chosen for the submit screen and sends a JSON payload string to the remote
 * repository. submitDmpData parses the string, stamps the submission time and subscribes to the
 * repository call on the IO scheduler. It reports through three observable fields: loading around
 * the call, isSubmittedDataSuccess with the outcome, and error for a parse failure, a false result
 * or a stream error. Each subscription is kept in disposables, which onCleared clears.
 */
package com.obvero.rpm.ui.dmp.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvero.rpm.R
import com.obvero.rpm.data.api.request.PayloadToApiSubmit
import com.obvero.rpm.data.local.db.entity.DmpRecord
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.helper.GsonProvider
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.PhoneLineService
import com.obvero.rpm.ui.dmp.DmpAliasLocal

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class DmpSubmitDataViewModel @Inject constructor(
    var patientLogRepository: PatientLogRepository,
    var remoteDmpRepository: RemoteDmpRepository,
    var phoneLineService: PhoneLineService,
    var userAuth: UserAuth
) : ViewModel() {

    val error = MutableLiveData<Throwable>()
    val loading = SingleLiveEvent(false)
    val isSubmittedDataSuccess = SingleLiveEvent<Boolean>()
    var disposables: CompositeDisposable = CompositeDisposable()
    private var currentDmpRecord: DmpRecord? = null

    fun setCurrentDmp(dmp: DmpRecord) {
        currentDmpRecord = dmp
    }

    fun getCurrentDmp(): DmpRecord? = currentDmpRecord

    // Diabetes aliases share the DM page key
    val keyPage: String
        get() {
            // Keys are compared lowercased, so the two aliases both resolve to the DM key; any
            // other key comes back lowercased, and a missing record, setting or key gives an empty
            // string.
            return when (currentDmpRecord?.dmpSetting?.key?.lowercase()) {
                DmpAliasLocal.DIABETES.key -> DmpAliasLocal.DM.key
                DmpAliasLocal.DM.key -> DmpAliasLocal.DM.key
                else -> currentDmpRecord?.dmpSetting?.key?.lowercase() ?: ""
            }
        }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun submitDmpData(context: Context, data: String) {

        try {
            // An exception thrown while parsing or building the chain, such as malformed JSON, is
            // caught below and posted to error; errors emitted later by the stream go to the
            // subscribe error handler instead.
            GsonProvider.get().fromJson<PayloadToApiSubmit>(
                data,
                PayloadToApiSubmit::class.java
            ).run {
                // Set on the parsed payload right before submitting, overwriting any time the JSON
                // carried.
                this.submissionTime = System.currentTimeMillis()
                val disposable = remoteDmpRepository.storeAndSubmitDmp(this)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        loading.postValue(true)
                    }.doFinally {
                        loading.postValue(false)
                    }
                    .subscribe({
                        if (it) {
                            isSubmittedDataSuccess.postValue(true)
                        } else {
                            isSubmittedDataSuccess.postValue(false)
                            // A false result is treated as a failure: the outcome is posted as
                            // false and a generic connection message is also posted to error.
                            error.postValue(Throwable(context.getString(R.string.connection_got_trouble)))
                        }
                    }) {
                        error.postValue(it)
                    }
                // Kept so that onCleared can dispose the request if the ViewModel is cleared while
                // it is still running.
                disposables.add(disposable)
            }
        } catch (e: Exception) {
            error.postValue(e)
        }
    }
}
