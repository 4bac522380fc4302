/*
 * Collects blood pressure readings entered by the user into a calibration list, then uploads them
 * as a multipart form to the SpO2 calibration endpoint, along with a file and details of the
 * stored device. Input values come from validateBP, and each entry also holds the pending log.
 * getHardware must store a device before submit can send anything, and binaryUrl and
 * startMeasureTime are set from outside. Upload results reach observers through uploadFileStatus,
 * and the RxJava subscriptions live in disposable until onCleared clears them.
 */
package com.obvero.rpm.ui.calib_input_bp

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obvero.rpm.data.api.RemoteUserEndpoint
import com.obvero.rpm.data.api.response.PB
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.models.BloodPressureHistoryRecord
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.data.repository.RemoteUserRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.calib_input_bp.model.CalibrationModelAdapter
import com.obvero.rpm.ui.watch_calibration.CalibrationViewModel
import com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CalibrationSPO2ViewModel @Inject constructor(
    @ApplicationContext context: Context?,
    repository: HealthDeviceRepository,
    patientLogRepo: PatientLogRepository,
    val userAuth: UserAuth,
    remoteUserRepository: RemoteUserRepository,
    val userEndpoint: RemoteUserEndpoint
) : CalibrationViewModel(context!!, repository, patientLogRepo, remoteUserRepository) {
    /**
     * Always posted with _calibrationList itself, so observers hold the same list object that
     * later adds and removals change.
     */
    val calibrationList = MutableLiveData<ArrayList<CalibrationModelAdapter>>()
    lateinit var binaryUrl: String
    private val _calibrationList = ArrayList<CalibrationModelAdapter>()
    /**
     * First is the success flag and second the error; false with null means no device had been
     * stored when submit ran.
     */
    val uploadFileStatus = MutableLiveData<Pair<Boolean, Throwable?>>()
    val disposable = CompositeDisposable()

    var log: BloodPressureHistoryRecord? = null
    /**
     * Sent as the sent_date form field, as a plain number string.
     */
    var startMeasureTime: Long = 0
    private val daoPatientLog = MutableLiveData<BloodPressureHistoryRecord>()
    val patientLog: LiveData<BloodPressureHistoryRecord>
        get() = daoPatientLog.apply {
            viewModelScope.launch {
                daoPatientLog.postValue(patientLogRepo.latestPatientLogBPM())
            }
        }

    var bpMin: Int = 1

    var validateBP: ValidateBloodPressure= ValidateBloodPressure(context!!)

    fun addDataFromView(){
        // Both values must be positive; systolic 120 with diastolic 0 adds nothing and leaves the
        // input in place.
        if(validateBP.systolicValue >0 && validateBP.diastolicValue>0) {
            addData(// if we have a log
                CalibrationModelAdapter(
                    validateBP.systolicValue,
                    validateBP.diastolicValue,
                    log
                )
            )
            log = null // attached to the entry, so clear it
            validateBP.clearInput()
        }
    }

    private fun addData(data: CalibrationModelAdapter) {
        _calibrationList.add(data)
        _calibrationList.reversed()
        calibrationList.postValue(_calibrationList)
    }

    lateinit var healthDevice: HealthDevice

    fun submit() {
        // Submit reports a failure until getHardware has stored a device; binaryUrl must also be
        // set by then or the lateinit read throws.
        if (::healthDevice.isInitialized) {
            val file = File(binaryUrl)
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // Each entry is reduced to its sys and dia pair, and the list is sent as JSON under
            // the bp field.
            val bpRecords = ArrayList<PB>(_calibrationList.map { PB(it.sys, it.dia) })

            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, requestFile)
                .addFormDataPart("hwid", healthDevice.hwIdentifier.toString())
                .addFormDataPart("bp", Gson().toJson(bpRecords))
                .addFormDataPart("device_model", healthDevice.model!!)
                .addFormDataPart("sent_date", startMeasureTime.toString())
                .build()

            disposable.add(
                userEndpoint.calibrateSpo2(userAuth.clinicId(), requestBody)
                    .doOnError { uploadFileStatus.postValue(Pair(false, it)) }
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response ->
                            if (file.exists()) file.delete()
                            uploadFileStatus.postValue(Pair(true, null))
                        },
                        { uploadFileStatus.postValue(Pair(false, it)) }
                    )
            )
        } else {
            uploadFileStatus.postValue(Pair(false, null))
        }
    }


    fun removeAt(item: CalibrationModelAdapter) {
        try {
            // Removes the first entry equal to item; if none matches the list is unchanged but
            // still posted again.
            _calibrationList.remove(item)
            calibrationList.postValue(_calibrationList)
        } catch (e: Exception) {
        }
    }

    fun getHardware(hwid: String) {
        disposable.add(
            repository.getDeviceByHwid(hwid)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Runs on an io thread; submit only checks that the field is set, so a call
                    // made before this lookup finishes reports failure.
                    healthDevice = it
                }, {
                })
        )
    }


    override fun onCleared() {
        super.onCleared()
        // Disposes any pending upload or device lookup, so their callbacks do not post after the
        // ViewModel is gone.
        disposable.clear()
    }
}
