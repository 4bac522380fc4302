/*
 * Loads the current user's DMP records and exposes them as observable state, together with a
 * loading flag, errors and a clock-drift warning. loadDmp first runs checkTimeNtp, then reads all
 * records on the io scheduler and posts a copy. Each call cancels the previous load.
 */
package com.obvero.rpm.ui.dmp.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.local.db.entity.DmpRecord
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.SNTPClient
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

class DmpListViewModel @Inject constructor(
    private val userAuth: UserAuth,
    private val dmpUserRepository: DmpUserRepository
) : ViewModel() {
    var disposables: CompositeDisposable = CompositeDisposable()
    val error: SingleLiveEvent<Throwable> = SingleLiveEvent()
    val loading: SingleLiveEvent<Boolean> = SingleLiveEvent(false)
    val flagShowAdjustTimeWarming: SingleLiveEvent<Long> = SingleLiveEvent(0)

    val dmpDatasLive: MutableLiveData<ArrayList<DmpRecord>> =
        MutableLiveData<ArrayList<DmpRecord>>()
    private val dmpDatas: ArrayList<DmpRecord> = ArrayList()
    private var dmpLoad: Disposable? = null
    fun loadDmp(context: Context) {
        // CompositeDisposable.remove also disposes, so an unfinished earlier load is cancelled.
        dmpLoad?.let { disposables.remove(it) }

        val subscribe = checkTimeNtp(context)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .flatMap {
                dmpUserRepository.getAllDmp(userAuth.userId())
            }
            .subscribe({ pairs: List<DmpRecord> ->
                synchronized(dmpDatas) {
                    dmpDatas.clear()
                    // An empty result still clears the list and posts an empty copy, so stale rows
                    // are replaced.
                    if (pairs != null && !pairs.isEmpty()) {
                        dmpDatas.addAll(pairs)
                    }
                    // A fresh copy is posted so observers never share the mutable backing list.
                    dmpDatasLive.postValue(ArrayList(dmpDatas))
                }
            }, { throwable: Throwable ->
                error.postValue(
                    throwable
                )
            })
        disposables.add(subscribe)
        dmpLoad = subscribe
    }

    private fun checkTimeNtp(context: Context): Single<Boolean?> {
        if (!DeviceHelper.hasConnection(context)) {
            return Single.just<Boolean?>(false)
        }
        return SNTPClient.fetchTime()
            .subscribeOn(Schedulers.io())
            .flatMap { ntpTime: Long ->
                val deviceTime: Long = Calendar.getInstance().timeInMillis
                // The limit is 1,800,000 ms. Device 10:00:00 against NTP 10:31:00 differs by
                // 1,860,000 ms, so the NTP time is posted as a warning and false is emitted.
                if (abs((deviceTime - ntpTime).toDouble()) >= 1000 * 60 * 30) // cách nhau > 30 ph thì invalid
                {
                    flagShowAdjustTimeWarming.postValue(ntpTime)
                    return@flatMap Single.just<Boolean?>(false)
                } else {
                    return@flatMap Single.just<Boolean?>(true)
                }
            }
            .doOnError { e -> Timber.e(e, "checkTimeNtp error") }
            .onErrorReturnItem(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any running loads so nothing is posted after the ViewModel is gone.
        disposables.clear()
    }
}
