/*
 * Backs a screen that creates, edits or deletes a local reminder, running repository calls on the
 * IO scheduler and reporting outcomes through single-shot events. loadData stores the event date
 * and, when given a real id, fetches the existing reminder into localReminderRecordLive.
 * addReminder then uses that value to choose update over insert, and onDelete uses it as its
 * target. Each subscription toggles loading around its work and is collected so onCleared can
 * dispose it.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.local.db.entity.DmpRecord
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class CreateReminderViewModel @Inject constructor(
    userAuth: UserAuth,
    private val repository: LocalReminderRepository,
    dmpUserRepository: DmpUserRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Live list for the id from userAuth.userId(), read as a plain list through dmpDatas.
     */
    val dmpDatasLive: LiveData<List<DmpRecord>> = dmpUserRepository.getAllDmpLive(userAuth.userId())

    /**
     * Snapshot of the live value, or an empty list until the first emission arrives.
     */
    val dmpDatas
        get() = dmpDatasLive.value ?: arrayListOf()

    var eventDate: String? = null

    val loading = SingleLiveEvent<Boolean>(false)
    val error = SingleLiveEvent<Throwable>()
    val submitReminderSuccess = SingleLiveEvent<LocalReminderExtendRecord>()
    val deleteReminderSuccess = SingleLiveEvent<Boolean>()

    /**
     * Stays null for a new reminder and is filled only when loadData fetches an existing one,
     * which is what switches addReminder into edit mode and enables onDelete.
     */
    var localReminderRecordLive = SingleLiveEvent<LocalReminderExtendRecord?>()

    /**
     * Both null and the default -1 mean a new reminder, so nothing is fetched and the Completable
     * completes at once.
     */
    fun loadData(reminderEditId: Long? = -1, eventDate: String) {
        this.eventDate = eventDate
        loadDetailEditReminder(reminderEditId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe(
                {

                },
                {
                    error.postValue(it)
                }
            ).also {
                disposables.addAll(it)
            }
    }

    private fun loadDetailEditReminder(reminderEditId: Long?): Completable {
        return if (reminderEditId == null || reminderEditId == -1L)
            Completable.complete()
        else
            repository.getReminder(reminderEditId)
                .subscribeOn(Schedulers.io())
                .map {
                    localReminderRecordLive.postValue(it)
                    it
                }.ignoreElement()
    }

    private fun editReminder(record: LocalReminderExtendRecord) {
        repository.updateRecord(record).subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe({
                submitReminderSuccess.postValue(it)
            }, error::postValue).also {
                disposables.addAll(it)
            }
    }

    fun addReminder(record: LocalReminderExtendRecord) {
        if (localReminderRecordLive.value != null) {
            val recordLocal = localReminderRecordLive.value

            // Copies the stored id onto the submitted record so the update targets the existing
            // reminder, e.g. editing reminder 42 submits a record whose id is 42.
            record.id = recordLocal?.id!!

            editReminder(record)
            // Returning here keeps the insert path below from also running.
            return
        }
        repository.storeRecord(record).subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe({
                submitReminderSuccess.postValue(it)
            }, error::postValue).also {
                disposables.addAll(it)
            }
    }

    fun onDelete() {
        // Nothing to delete while creating a new reminder.
        val record = localReminderRecordLive.value ?: return
        repository.delete(record)
            .doOnSubscribe { loading.postValue(true) }
            .doFinally {
                loading.postValue(false)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    deleteReminderSuccess.postValue(true)
                },
                {
                    error.postValue(it)
                }
            )
            .also {
                disposables.addAll(it)
            }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every collected subscription, so no callback posts after the ViewModel is
        // gone.
        disposables.clear()
    }
}
