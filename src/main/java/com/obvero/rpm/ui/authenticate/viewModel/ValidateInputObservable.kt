package com.obvero.rpm.ui.authenticate.viewModel

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvero.rpm.BR
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The fields of the sign-in and activation forms, bound two-way by their layouts. After each change
 * [validateStatus] holds one flag per field (phone number, date of birth, first name, last name,
 * new password, confirmation, user name) telling whether it is filled in validly; a screen counts
 * the valid ones against the number of fields it asks for.
 */
class ValidateInputObservable(context: Context) : BaseObservable() {

    private val appContext: Context = context.applicationContext ?: context

    private val status = MutableLiveData<List<Boolean>>()
    val validateStatus: LiveData<List<Boolean>> get() = status

    @get:Bindable
    var phoneNumber: String = ""
        set(value) { field = value; notifyPropertyChanged(BR.phoneNumber); validate() }

    /** Date of birth as MM/dd/yyyy, the form the server compares. */
    @get:Bindable
    var dob: String? = ""
        set(value) { field = value; notifyPropertyChanged(BR.dob); validate() }

    @get:Bindable
    var firstName: String = ""
        set(value) { field = value; notifyPropertyChanged(BR.firstName); validate() }

    @get:Bindable
    var lastName: String = ""
        set(value) { field = value; notifyPropertyChanged(BR.lastName); validate() }

    @get:Bindable
    var newPassword: String = ""
        set(value) { field = value; notifyPropertyChanged(BR.newPassword); validate() }

    @get:Bindable
    var confirmPassword: String = ""
        set(value) { field = value; notifyPropertyChanged(BR.confirmPassword); validate() }

    @get:Bindable
    var userName: String = ""
        set(value) { field = value; notifyPropertyChanged(BR.userName); validate() }

    /** The phone number as typed, or null when none is. */
    val phoneNumberValue: String?
        get() = phoneNumber.trim().ifEmpty { null }

    fun getFirstNameValue(): String? = firstName.trim().ifEmpty { null }

    fun getLastNameValue(): String? = lastName.trim().ifEmpty { null }

    fun getUserNameValue(): String? = userName.trim().ifEmpty { null }

    /** Empties both password fields, so that they count as not filled in. */
    fun resetValidatePassword() {
        newPassword = ""
        confirmPassword = ""
    }

    private fun validate() {
        status.postValue(
            listOf(
                isPhoneNumberValid(),
                isDobValid(),
                firstName.isNotBlank(),
                lastName.isNotBlank(),
                newPassword.trim().length > MIN_PASSWORD_LENGTH,
                confirmPassword.isNotEmpty() && confirmPassword == newPassword,
                userName.isNotBlank()
            )
        )
    }

    private fun isPhoneNumberValid(): Boolean =
        phoneNumber.count { it.isDigit() } >= MIN_PHONE_DIGITS &&
            phoneNumber.all { it.isDigit() || it in "+()- ." }

    private fun isDobValid(): Boolean {
        val text = dob?.trim() ?: return false
        if (!DOB_PATTERN.matches(text)) return false
        val date: Date = try {
            SimpleDateFormat(DOB_FORMAT, Locale.US).apply { isLenient = false }.parse(text) ?: return false
        } catch (e: ParseException) {
            return false
        }
        return date.before(Date())
    }

    companion object {
        const val DOB_FORMAT = "MM/dd/yyyy"
        private val DOB_PATTERN = Regex("\\d{2}/\\d{2}/\\d{4}")
        private const val MIN_PHONE_DIGITS = 10
        private const val MIN_PASSWORD_LENGTH = 5
    }
}
