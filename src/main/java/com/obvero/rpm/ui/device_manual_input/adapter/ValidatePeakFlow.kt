/*
 * Each of the five bound readings runs a setter that stores the text, checks that field into its
 * status LiveData, and then recomputes allValidated from all five statuses. The statuses and
 * allValidated are set through value, so the setters must run on the main thread. The range
 * message for a failed field comes from rangeMessage, using the bounds passed in at construction.
 */
package com.obvero.rpm.ui.device_manual_input.adapter

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvero.rpm.BR
import com.obvero.rpm.R
import com.obvero.rpm.ui.watch_calibration.ValidateResult

/**
 * Checks the five typed peak-flow readings against their ranges (a null bound is open). The
 * readings are bound two-way to the row's inputs; each change re-checks its field. All pass when
 * every field holds a number within range, or, for an optional reading, when every field is
 * empty.
 */
class ValidatePeakFlow(
    private val context: Context,
    private val fvcGte: Double?, private val fvcLte: Double?,
    private val fev1Gte: Double?, private val fev1Lte: Double?,
    private val fev6Gte: Double?, private val fev6Lte: Double?,
    private val fef2575Gte: Double?, private val fef2575Lte: Double?,
    private val pefGte: Double?, private val pefLte: Double?,
    private val optional: Boolean
) : BaseObservable() {
    /**
     * Every status starts at WaitInput, which is not Success, so a validator for a required
     * reading starts with allValidated false.
     */
    private val _fvcStatus = MutableLiveData<ValidateResult>(ValidateResult.WaitInput)
    private val _fev1Status = MutableLiveData<ValidateResult>(ValidateResult.WaitInput)
    private val _fev6Status = MutableLiveData<ValidateResult>(ValidateResult.WaitInput)
    private val _fef2575Status = MutableLiveData<ValidateResult>(ValidateResult.WaitInput)
    private val _pefStatus = MutableLiveData<ValidateResult>(ValidateResult.WaitInput)
    private val _allValidated = MutableLiveData(false)

    val fvcStatus: LiveData<ValidateResult> = _fvcStatus
    val fev1Status: LiveData<ValidateResult> = _fev1Status
    val fev6Status: LiveData<ValidateResult> = _fev6Status
    val fef2575Status: LiveData<ValidateResult> = _fef2575Status
    val pefStatus: LiveData<ValidateResult> = _pefStatus
    val allValidated: LiveData<Boolean> = _allValidated

    /**
     * The field is stored before check, because check rebuilds the list of all five inputs from
     * the properties and must see the new text.
     */
    @get:Bindable
    var fvc: String = ""
        set(value) { field = value; check(value, fvcGte, fvcLte, _fvcStatus); notifyPropertyChanged(BR.fvc) }

    @get:Bindable
    var fev1: String = ""
        set(value) { field = value; check(value, fev1Gte, fev1Lte, _fev1Status); notifyPropertyChanged(BR.fev1) }

    @get:Bindable
    var fev6: String = ""
        set(value) { field = value; check(value, fev6Gte, fev6Lte, _fev6Status); notifyPropertyChanged(BR.fev6) }

    @get:Bindable
    var fef2575: String = ""
        set(value) { field = value; check(value, fef2575Gte, fef2575Lte, _fef2575Status); notifyPropertyChanged(BR.fef2575) }

    @get:Bindable
    var pef: String = ""
        set(value) { field = value; check(value, pefGte, pefLte, _pefStatus); notifyPropertyChanged(BR.pef) }

    private fun check(input: String, gte: Double?, lte: Double?, status: MutableLiveData<ValidateResult>) {
        status.value = when {
            // Blank text counts as waiting, not as an error. It still blocks allValidated unless
            // the reading is optional and every field is blank.
            input.isBlank() -> ValidateResult.WaitInput
            else -> {
                val value = input.toDoubleOrNull()
                // Example with bounds 1.0 and 8.0: "3.2" passes, "0.5" and "9" fail the range, and
                // "abc" fails the parse, each with the same range message. A null bound lets that
                // side pass.
                if (value == null || (gte != null && value < gte) || (lte != null && value > lte)) {
                    ValidateResult.Error(rangeMessage(gte, lte))
                } else ValidateResult.Success
            }
        }
        val inputs = listOf(fvc, fev1, fev6, fef2575, pef)
        val statuses = listOf(_fvcStatus, _fev1Status, _fev6Status, _fef2575Status, _pefStatus).map { it.value }
        // Example for an optional reading: all five blank gives true, and filling only fvc turns
        // it false until the other four are valid too.
        val all = statuses.all { it is ValidateResult.Success } || (optional && inputs.all { it.isBlank() })
        // Set on every change, so the row re-sends the current readings while all stay valid.
        _allValidated.value = all
    }

    /**
     * Both bounds give the range text with lower and upper values, and a lower bound alone gives
     * the "from" text. An upper bound alone, or no bound, gives the fixed string without any
     * value.
     */
    private fun rangeMessage(gte: Double?, lte: Double?): String = when {
        gte != null && lte != null -> String.format(context.getString(R.string.range_value_validate), gte, lte)
        gte != null -> String.format(context.getString(R.string.range_value_from_validate), gte)
        else -> context.getString(R.string.setting_supdate_heightSpecialCharacters_info)
    }
}
