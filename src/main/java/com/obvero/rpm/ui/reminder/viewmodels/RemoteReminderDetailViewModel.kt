/*
 * Loads one stored reminder record into a live event and lets the screen switch its alarm on or
 * off for a chosen event date. loadData keeps the date and fetches the record on the io scheduler.
 * onOffReminder reads the posted record, so it does nothing until a load has delivered one to
 * value. Both paths post loading true before the work and false after it, and send failures to
 * error.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.helper.SingleLiveEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class RemoteReminderDetailViewModel @Inject constructor(
    private val repository: LocalReminderRepository
) : ViewModel() {

    /**
     * Set by loadData before any record is fetched, so onOffReminder sends the date from the
     * latest load.
     */
    var eventDate: String? = null
    private val disposables = CompositeDisposable()
    val loading = SingleLiveEvent(false)
    val error = SingleLiveEvent<Throwable>()
    val submitReminderSuccess = SingleLiveEvent<Boolean>()
    var localReminderRecordLive = SingleLiveEvent<LocalReminderExtendRecord>()

    fun loadData(reminderEditId: Long? = -1 , eventDate: String) {
        this.eventDate = eventDate
        disposables.addAll(
            loadDetailEditReminder(reminderEditId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doFinally { loading.postValue(false) }
                .subscribe({ }, { error.postValue(it) })
        )
    }
    private fun loadDetailEditReminder(reminderEditId: Long?): Completable {
        // Null or the default -1 means there is no record to edit, so the load completes at once
        // without calling the repository.
        return if (reminderEditId == null || reminderEditId == -1L) {
            Completable.complete()
        } else {
            repository.getReminder(reminderEditId)
                .subscribeOn(Schedulers.io())
                .map {
                    // The record reaches observers as a side effect here, and ignoreElement then
                    // drops it so the chain reports only completion or error.
                    localReminderRecordLive.postValue(it)
                    it
                }
                .ignoreElement()
        }
    }




    fun onOffReminder(isAlarmEnable : Boolean) {
        val shouldAlarmReminder = localReminderRecordLive.value ?: return
        disposables.addAll(
           repository.onOffReminderOnDate(shouldAlarmReminder.id, eventDate, isAlarmEnable)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doFinally { loading.postValue(false) }
                .subscribe(
                       { submitReminderSuccess.postValue(true) },
                        { error.postValue(it) }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending subscriptions stops them posting to the events once the view model is
        // gone.
        disposables.clear()
    }
}
