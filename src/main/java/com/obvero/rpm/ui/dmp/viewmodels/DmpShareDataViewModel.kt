/*
 * Builds the review data for the DMP share screen and stores reminder records. Callers first set
 * the select response, the processing device, the measured session ids and any precondition
 * answers. Then initPostPage loads the patient logs for those sessions off the main thread and
 * keeps the newest reading per device model and vital sign. It merges those readings with the
 * stored precondition vital signs into a DmpSurvey, which is posted on allReviewDataReadyLive.
 * Both the post flow and addReminder report through the shared loading and error LiveData, and
 * their subscriptions are disposed in onCleared.
 */
package com.obvero.rpm.ui.dmp.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvero.rpm.data.api.request.BaseVitalSignInfo
import com.obvero.rpm.data.api.request.DmpSelectResponse
import com.obvero.rpm.data.api.request.DmpSurvey
import com.obvero.rpm.data.api.request.PreConditionResponseModel
import com.obvero.rpm.data.api.request.VitalSignInfo
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.entity.LocalPatientLog
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.data.model.VSCapability
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.VitalSignHelper

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class DmpShareDataViewModel @Inject constructor(
    var patientLogRepository: PatientLogRepository,
    private val repositoryReminder: LocalReminderRepository,
    private val userAuth: UserAuth,
) : ViewModel() {

    /**
     * Holds the subscriptions from preparePostData and addReminder, so clearing it stops pending
     * work from posting results after the ViewModel is cleared.
     */
    var disposables = CompositeDisposable()
    val error = MutableLiveData<Throwable>()
    val loading = MutableLiveData(false)

    /**
     * Accumulates across updatePreConditionResp calls and is read only when preparePostData runs,
     * so updates made after initPostPage are not in that survey.
     */
    private val preConditionResponse = PreConditionResponseModel()

    var dmpSelectResponse: DmpSelectResponse? = null
    var processingDevice: HealthDevice? = null
    /**
     * Ids are appended by setSessionIds and never removed here, so repeated calls add to the same
     * list.
     */
    var sessionIdsAfterMeasure = ArrayList<Long>()

    val allReviewDataReadyLive = MutableLiveData<DmpSurvey>()
    val submitReminderSuccess = SingleLiveEvent<Boolean>()

    /**
     * Each incoming vital sign is merged into the first stored entry for which isSame holds,
     * filling only its missing fields. Otherwise it is appended. A null list on either side counts
     * as empty. Appended entries can also match later entries of the same batch.
     */
    fun updatePreConditionResp(data: PreConditionResponseModel) {
        val localInfo = preConditionResponse.vitalSigns ?: ArrayList()
        for (newInfo in data.vitalSigns ?: ArrayList()) {
            var found = false
            for (info in localInfo) {
                if (info.isSame(newInfo)) {
                    info.mergeMissingInfo(newInfo)
                    found = true
                    break
                }
            }
            if (!found) {
                localInfo.add(newInfo)
            }
        }
        preConditionResponse.vitalSigns = localInfo
    }

    fun updateProcessingDevice(device: HealthDevice?) {
        processingDevice = device
    }

    /**
     * Returns true only when both a device and a select response are set and at least one of the
     * device's expanded vital signs is listed in vtsOfPreCondition.
     */
    fun shouldDoPreCondition(): Boolean {
        if (processingDevice != null && dmpSelectResponse != null) {
            for (it in getProcessVitalSigns()) {
                if (dmpSelectResponse!!.vtsOfPreCondition.contains(it)) {
                    return true
                }
            }
        }
        return false
    }

    fun setSessionIds(data: List<Long>) {
        sessionIdsAfterMeasure.addAll(data)
    }

    fun setSelectResponse(dmpSelectResponse: DmpSelectResponse) {
        this.dmpSelectResponse = dmpSelectResponse
    }

    /**
     * Expands the device capabilities into the vital sign names used elsewhere. For example,
     * capabilities [blood pressure, SpO2] give three entries: systolic, diastolic, oxygen
     * saturation. Any other capability is passed through unchanged, and with no device the list is
     * empty.
     */
    fun getProcessVitalSigns(): ArrayList<String> {
        val vs = ArrayList<String>()
        if (processingDevice != null) {
            // The double-bang throws if HardwareMapper has no entry for the device model.
            val hardware = HardwareMapper.get(processingDevice!!.model)!!
            for (entity in hardware.capabilities) {
                when {
                    (entity.vitalSign == VSCapability.BLOOD_PRESSURE.value) -> {
                        vs.add(VSCapability.SYSTOLIC_BLOOD_PRESSURE.value)
                        vs.add(VSCapability.DIASTOLIC_BLOOD_PRESSURE.value)
                    }
                    (entity.vitalSign == VSCapability.SPO2.value) -> {
                        vs.add(VSCapability.OXYGEN_SATURATION.value)
                    }
                    else -> vs.add(entity.vitalSign)
                }
            }
        }
        for (it in vs) {
            Timber.i("getProcessVitalSigns vs= $vs")
        }
        return vs
    }

    fun initPostPage() {
        preparePostData()
    }

    /**
     * The chain runs on the io scheduler and sets loading to true on subscribe and to false in
     * doFinally after success or error. It uses postValue because results arrive off the main
     * thread.
     */
    private fun preparePostData() {
        val it = composeVitalSigns(sessionIdsAfterMeasure)
            .subscribeOn(Schedulers.io())
            .flatMap {
                processMeasureToDmpSurvey(preConditionResponse, it)
            }
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe({
                allReviewDataReadyLive.postValue(it)
            }, {
                error.postValue(it)
            })
        disposables.add(it)
    }

    /**
     * Device readings come first. A reading whose vitalSign matches a precondition entry becomes a
     * clone of that entry with its gaps filled from the reading. Otherwise it becomes a fresh
     * VitalSignInfo. Unmatched precondition entries are appended unchanged. Example: readings
     * [SYS, DIA] and precondition [SYS, WEIGHT] give [merged SYS, new DIA, WEIGHT]. Cloning leaves
     * preConditionResponse itself unmodified.
     */
    private fun processMeasureToDmpSurvey(
        preConditionResponse: PreConditionResponseModel,
        deviceVS: ArrayList<BaseVitalSignInfo>
    ): Single<DmpSurvey> {
        return Single.just(deviceVS)
            .subscribeOn(Schedulers.io())
            .map { vitalSigns ->
                val allVitalSigns = ArrayList<VitalSignInfo>()
                val localVitalSigns = preConditionResponse.vitalSigns ?: ArrayList()

                for (newVS in vitalSigns) {
                    var vitalSign: VitalSignInfo? = null
                    var found = false

                    for (oldVS in localVitalSigns) {
                        if (oldVS.vitalSign == newVS.vitalSign) {
                            vitalSign = oldVS.clone()
                            vitalSign.mergeMissingInfo(newVS)
                            found = true
                            break
                        }
                    }

                    if (!found) {
                        vitalSign = VitalSignInfo()
                        vitalSign.mergeMissingInfo(newVS)
                    }
                    allVitalSigns.add(vitalSign!!)
                }

                for (oldVS in localVitalSigns) {
                    var found = false
                    for (newVS in vitalSigns) {
                        if (oldVS.vitalSign == newVS.vitalSign) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        allVitalSigns.add(oldVS)
                    }
                }

                // With no current user, diabetesType falls back to an empty string and settings
                // stays null.
                DmpSurvey(
                    allVitalSigns,
                    userAuth.userId(),
                    diabetesType = userAuth.user()?.diabetesType ?: "",
                    settings = userAuth.user()?.settings
                )
            }
    }

    private fun composeVitalSigns(sessionIds: ArrayList<Long>): Single<ArrayList<BaseVitalSignInfo>> {
        // With no session ids, the repository is not queried and an empty list is emitted.
        if (sessionIds.isEmpty()) {
            return Single.just(ArrayList<BaseVitalSignInfo>())
        }
        return patientLogRepository.getPatientLogBy(sessionIds)
            .subscribeOn(Schedulers.io())
            .map { logs: List<LocalPatientLog> ->
                // Keeps only the newest reading per device model and vital sign
                val allVitalSigns = HashMap<String, Long?>()
                val homeVitalSigns = ArrayList<BaseVitalSignInfo>()
                for (log in logs) {
                    val vitalSigns = VitalSignHelper.detectVitalSigns(log)
                    for (vs in vitalSigns) {
                        // The key joins model and sign, so the same vital sign from two device
                        // models is kept twice.
                        val uniqueKey = vs.deviceModel + "_" + vs.vitalSign
                        val existing = allVitalSigns[uniqueKey]
                        // A repeat key replaces the reading kept for that key only when its start
                        // time is later than the kept one. A repeat with no start time is dropped.
                        if (existing != null) {
                            val startDateTime = vs.startDateTime ?: continue
                            if (startDateTime <= existing) {
                                continue
                            }
                            // Drops the older kept reading for this key, so the replacement is
                            // added at the end of the list.
                            homeVitalSigns.removeAll { old -> old.deviceModel + "_" + old.vitalSign == uniqueKey }
                        }
                        allVitalSigns[uniqueKey] = vs.startDateTime
                        homeVitalSigns.add(vs)
                    }
                }
                homeVitalSigns
            }
    }

    /**
     * Stores the record on the io scheduler and, on success, posts true once through the
     * SingleLiveEvent. Errors go to the same error LiveData as the post flow.
     */
    fun addReminder(record: LocalReminderExtendRecord) {
        val it = repositoryReminder.storeRecord(record)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe({
                submitReminderSuccess.postValue(true)
            }, {
                error.postValue(it)
            })
        disposables.addAll(it)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the current subscriptions but, unlike dispose, leaves the container able
        // to accept new ones.
        disposables.clear()
    }
}
