/*
 * Holds the state for a watch calibration screen: the chosen skin color, typed blood pressure
 * values with live validation, and a submit step that calibrates the band and then saves the
 * calibration. Text set on systolic or diastolic is parsed in its setter and checked by validate,
 * which posts a ValidateResult to that field's status LiveData. init must supply the device id
 * before getDevice or the save step reads hwid, and updateDevice must supply a device before
 * submitAction does anything. Submit progress, completion and failure go out as single events, and
 * subscriptions are disposed in onCleared.
 */
package com.obvero.rpm.ui.watch_calibration

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvero.rpm.R
import com.obvero.rpm.data.api.request.UpdateProfileRequest
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.models.BloodPressureHistoryRecord
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.data.model.HealthData
import com.obvero.rpm.data.model.SkinColor
import com.obvero.rpm.data.model.WatchCalibration
import com.obvero.rpm.data.model.WatchPosition
import com.obvero.rpm.data.repository.RemoteUserRepository
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.devices.device_api.band.IBandDevice
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.helper.SingleLiveEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

open class CalibrationViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    val repository: HealthDeviceRepository,
    val patientLogRepo: PatientLogRepository,
    val remoteUserRepository: RemoteUserRepository
) : ViewModel() {

    private val context: WeakReference<Context> = WeakReference(appContext)

    /**
     * Starts with a default object so setSelectedSkinColor always has a value to change.
     */
    var watchCalibration: MutableLiveData<WatchCalibration> = MutableLiveData(WatchCalibration())

    var bmpLastLog = MutableLiveData<BloodPressureHistoryRecord>()
    var systolicStatus = MutableLiveData<ValidateResult>()
    var diastolicStatus = MutableLiveData<ValidateResult>()
    /**
     * Inclusive bounds: 19 is rejected, 20 and 300 pass, 301 is rejected.
     */
    private val minValue = 20
    private val maxValue = 300

    /**
     * Both values start at -1, which validate reads as not entered yet.
     */
    var systolicValue = -1
    var diastolicValue = -1

    private var isSkipable = false

    val localPatientLog = MutableLiveData<BloodPressureHistoryRecord>()

    var systolic: String = ""
        set(value) {
            field = value
            // Text that does not parse as an Int, such as "12a" or blank text, is stored as -1
            // and treated like an empty field.
            var numInt = -1
            try {
                numInt = value.toInt()
            } catch (e: Exception) {
            }
            systolicValue = numInt
            systolicStatus.postValue(validate(systolicValue, diastolicValue))
        }

    /**
     * Each setter validates the whole pair but posts only to its own status. For example, systolic
     * "120" gives WaitInput; then diastolic "130" posts Error to diastolicStatus, while
     * systolicStatus keeps WaitInput until systolic is set again.
     */
    var diastolic: String = ""
        set(value) {
            field = value
            var numInt = -1
            try {
                numInt = value.toInt()
            } catch (e: Exception) {
            }
            diastolicValue = numInt
            diastolicStatus.postValue(validate(systolicValue, diastolicValue))
        }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Checks run in a fixed order: systolic range, diastolic range, ordering, missing input,
     * success. A value of -1 passes both range checks because 0..<minValue excludes negatives, so
     * an empty field reaches the later checks.
     */
    private fun validate(systolicValue: Int, diastolicValue: Int): ValidateResult {
        if (systolicValue in 0..<minValue || systolicValue > maxValue) {
            val formatted = String.format(
                context.get()!!.resources.getString(R.string.range_value_validate),
                minValue,
                maxValue
            )
            return ValidateResult.Error(formatted)
        }
        if (diastolicValue in 0..<minValue || diastolicValue > maxValue) {
            val formatted = String.format(
                context.get()!!.resources.getString(R.string.range_value_validate),
                minValue,
                maxValue
            )
            return ValidateResult.Error(formatted)
        }

        // This check runs before the WaitInput check, so a pair with one side still -1 is skipped
        // here.
        if (systolicValue >= 0 && diastolicValue >= 0 && diastolicValue >= systolicValue) {
            // For example, 120/120 or 120/130 fails here, since diastolic must be strictly lower.
            return ValidateResult.Error(
                context.get()!!.resources.getString(
                    R.string.blood_pressure_invalid_format
                )
            )
        }

        // A negative value means that field has not been entered yet
        if (!(systolicValue >= 0 && diastolicValue >= 0)) {
            return ValidateResult.WaitInput
        }

        return ValidateResult.Success
    }

    val loading = SingleLiveEvent<Boolean>()
    val submitCompleted = SingleLiveEvent<Boolean>()
    val error = SingleLiveEvent<Throwable>()

    fun setSelectedSkinColor(color: SkinColor?) {
        Timber.i("watchCalibration: set_selected_skin_color: %s", color)

        // The current object is changed in place and the same instance is posted again, so
        // observers are notified.
        watchCalibration.postValue(watchCalibration.value?.also { it.skinColor = color!! })
    }

    fun getDevice(): LiveData<HealthDevice> {
        // hwid is lateinit, so calling this before init throws
        // UninitializedPropertyAccessException.
        return repository.getDeviceById(hwid)
    }

    fun updateDeviceCalib(hwid: String, calib: WatchCalibration) =
        repository.updateDeviceCalib(hwid, calib)


    /**
     * Sends only the skin color code. ignoreElements drops the response and keeps only completion
     * or error.
     */
    fun updateHealthData(calib: WatchCalibration): Completable {
        return remoteUserRepository.updateUserProfile(
            UpdateProfileRequest(
                healthData = HealthData(skinColor = calib.skinColor.code)
            )
        ).subscribeOn(Schedulers.io())
            .ignoreElements()
    }

    /**
     * Returns the LiveData at once; the value is posted when the coroutine's query finishes, and
     * each call starts a new query.
     */
    fun getLastPatientLogBPM(): LiveData<BloodPressureHistoryRecord> {
        viewModelScope.launch {
            localPatientLog.postValue(patientLogRepo.latestPatientLogBPM())
        }
        return localPatientLog
    }

    var mDevice: HealthDevice? = null

    private lateinit var hwid: String

    fun init(hwid: String) {
        this.hwid = hwid
    }

    fun updateDevice(context: Context, device: HealthDevice?) {
        // Only the first non-null device is kept; later calls are ignored. Its stored calibration,
        // if any, replaces the default one.
        if (mDevice == null && device != null) {
            mDevice = device
            mDevice?.watchCalib?.let {
                watchCalibration.postValue(it)
            }

            iDevice =
                DeviceFactory.create(context, mDevice) as IBandDevice
        }
    }

    private var iDevice: IBandDevice? = null

    /**
     * If no device has been set, iDevice is null and the whole chain is skipped, so no loading or
     * result event is posted.
     */
    fun submitAction(
        color: SkinColor,
        handPosition: WatchPosition,
        bloodPressureRecord: BloodPressureRecord
    ) {

        // The steps run in sequence: device calibration on the computation scheduler, then the
        // local save, then the remote profile update. A failure stops the later steps and is
        // posted to error.
        val calibration = WatchCalibration(color, handPosition, bloodPressureRecord)
        iDevice?.calibrate(calibration)
            ?.subscribeOn(Schedulers.computation())
            ?.andThen(Completable.defer {
                // defer builds this step only after calibration completes, and ignoreElement drops
                // the returned value.
                updateDeviceCalib(hwid, calibration)
                    .ignoreElement()
            })
            ?.andThen(Completable.defer {
                updateHealthData(calibration)
            })
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { loading.postValue(true) }
            ?.doFinally { loading.postValue(false) }
            ?.subscribe(
                { submitCompleted.postValue(true) },
                { error.postValue(it) }
            )?.run {
                // Tracked so onCleared can dispose a submit still in flight.
                compositeDisposable.add(this)
            }
    }

    var mTimerDisposable: Disposable? = null
    override fun onCleared() {
        super.onCleared()
        mTimerDisposable?.dispose()

        // clear disposes every tracked subscription, so no result is posted after the ViewModel is
        // gone.
        compositeDisposable.clear()
    }

}
