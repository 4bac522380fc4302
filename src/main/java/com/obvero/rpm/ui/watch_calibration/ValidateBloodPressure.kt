package com.obvero.rpm.ui.watch_calibration

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvero.rpm.BR
import com.obvero.rpm.R

/**
 * Checks a typed blood pressure pair as it is entered: each side must be a number within its range
 * and the diastolic value must be below the systolic one. Without ranges the plausible limits of
 * 20 to 300 mmHg apply. An optional reading may be left empty.
 */
class ValidateBloodPressure(
    context: Context,
    private val sysGte: Double?,
    private val sysLte: Double?,
    private val diaGte: Double?,
    private val diaLte: Double?,
    private val optional: Boolean
) : BaseObservable() {

    constructor(context: Context) : this(context, null, null, null, null, false)

    private val resources = context.applicationContext.resources

    private val _systolicStatus = MutableLiveData<ValidateResult>(ValidateResult.WaitInput)
    private val _diastolicStatus = MutableLiveData<ValidateResult>(ValidateResult.WaitInput)
    private val _allValidated = MutableLiveData(optional)

    val systolicStatus: LiveData<ValidateResult> get() = _systolicStatus
    val diastolicStatus: LiveData<ValidateResult> get() = _diastolicStatus
    val allValidated: LiveData<Boolean> get() = _allValidated

    /** -1 while the field is empty or not a number. */
    var systolicValue = -1
        private set
    var diastolicValue = -1
        private set

    @get:Bindable
    var systolic: String = ""
        set(value) {
            field = value
            systolicValue = value.trim().toIntOrNull() ?: -1
            notifyPropertyChanged(BR.systolic)
            revalidate()
        }

    @get:Bindable
    var diastolic: String = ""
        set(value) {
            field = value
            diastolicValue = value.trim().toIntOrNull() ?: -1
            notifyPropertyChanged(BR.diastolic)
            revalidate()
        }

    fun clearInput() {
        systolic = ""
        diastolic = ""
    }

    private fun revalidate() {
        val sys = check(systolic, systolicValue, sysGte ?: MIN_VALUE, sysLte ?: MAX_VALUE)
        val dia = check(diastolic, diastolicValue, diaGte ?: MIN_VALUE, diaLte ?: MAX_VALUE)
        val pair = if (sys == ValidateResult.Success && dia == ValidateResult.Success &&
            diastolicValue >= systolicValue
        ) {
            ValidateResult.Error(resources.getString(R.string.blood_pressure_invalid_format))
        } else null
        _systolicStatus.postValue(pair ?: sys)
        _diastolicStatus.postValue(pair ?: dia)
        val bothEmpty = systolic.isBlank() && diastolic.isBlank()
        _allValidated.postValue(
            (pair == null && sys == ValidateResult.Success && dia == ValidateResult.Success) ||
                (optional && bothEmpty)
        )
    }

    private fun check(text: String, value: Int, min: Double, max: Double): ValidateResult {
        if (text.isBlank()) return ValidateResult.WaitInput
        if (value < min || value > max) {
            return ValidateResult.Error(
                String.format(
                    resources.getString(R.string.range_value_validate),
                    min.toInt(),
                    max.toInt()
                )
            )
        }
        return ValidateResult.Success
    }

    companion object {
        private const val MIN_VALUE = 20.0
        private const val MAX_VALUE = 300.0
    }
}
